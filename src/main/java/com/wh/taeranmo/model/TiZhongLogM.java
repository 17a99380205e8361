/*
 * Gson bean for the body-data history reply. Each row's content holds JSON text that must be
 * parsed a second time into UserInfoM.
 */
package com.wh.taeranmo.model;

import java.util.List;

/**
 * Body-data rows of one phone; content is a UserInfoM as a JSON string.
 */
public class TiZhongLogM {

    private String code;
    private String msg;
    /**
     * Null if the reply has no data key.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String phone;
        /**
         * A JSON string rather than a nested object, so Gson leaves it as text.
         */
        private String content;
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
