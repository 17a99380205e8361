/*
 * Gson bean for the version-check reply. Gson matches field names to JSON keys, so the names must
 * stay as they are.
 */
package com.wh.taeranmo.model;

/**
 * Version reply: data holds the newest version number, whether the update is forced ("1") and the
 * apk path under Params.ImagePath.
 */
public class BanBenM {

    /**
     * CustomHttpListener accepts "1" or "200" here as success.
     */
    private String msgcode;
    private String msg;
    private DataBean data;

    public String getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(String msgcode) {
        this.msgcode = msgcode;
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

        /**
         * Kept as a string; any comparison with the installed version is left to the caller.
         */
        private String appnum;
        private String appisqiangzhi;
        /**
         * Relative; the full URL is Params.ImagePath plus this.
         */
        private String apppath;

        public String getAppnum() {
            return appnum;
        }

        public void setAppnum(String appnum) {
            this.appnum = appnum;
        }

        public String getAppisqiangzhi() {
            return appisqiangzhi;
        }

        public void setAppisqiangzhi(String appisqiangzhi) {
            this.appisqiangzhi = appisqiangzhi;
        }

        public String getApppath() {
            return apppath;
        }

        public void setApppath(String apppath) {
            this.apppath = apppath;
        }
    }
}
