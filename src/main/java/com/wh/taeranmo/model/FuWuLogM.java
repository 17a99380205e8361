/*
 * Gson bean for the service-log reply. Its rows feed FuWuLogAdapter, and field names must match
 * the JSON keys.
 */
package com.wh.taeranmo.model;

import java.util.List;

/**
 * Service log rows of one phone, oldest first as the server keeps them.
 */
public class FuWuLogM {

    private String code;
    private String msg;
    /**
     * Null if the reply has no data key. FuWuLogAdapter calls size() on it, so the list must be
     * non-null before it is handed over.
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
        private String brand_device;
        private String phone;
        /**
         * The text the adapter shows as the row content.
         */
        private String remark;
        /**
         * Kept as a string and shown unchanged in the list.
         */
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBrand_device() {
            return brand_device;
        }

        public void setBrand_device(String brand_device) {
            this.brand_device = brand_device;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
