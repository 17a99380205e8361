/*
 * Gson bean for the login reply. The user and token sit under data, and field names must match the
 * JSON keys.
 */
package com.wh.taeranmo.model;

/**
 * Login reply: data holds the user and the token sent as "Bearer" on later calls.
 */
public class LoginM {

    /**
     * "200" or "1" is success to CustomHttpListener.
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private UserBean user;
        /**
         * Stored by the caller and sent with later calls.
         */
        private String token;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Only id and user name are mapped; other keys in the reply are ignored by Gson.
         */
        public static class UserBean {

            private String id;
            private String user_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }
    }
}
