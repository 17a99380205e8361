/*
 * Gson bean for the facility reply, with the facility's name and the account's remaining count and
 * QR code image under data.
 */
package com.wh.taeranmo.model;

/**
 * Facility reply: data holds the facility (name) and the account (remaining service count number,
 * qrcode image URL).
 */
public class MenDianM {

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

        private FacilityBean facility;
        private AccountBean account;

        public FacilityBean getFacility() {
            return facility;
        }

        public void setFacility(FacilityBean facility) {
            this.facility = facility;
        }

        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        public static class FacilityBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class AccountBean {

            /**
             * The count arrives as a string; a caller that needs arithmetic must parse it and
             * handle a missing or non-numeric value.
             */
            private String number;
            /**
             * A URL to load as an image, not the QR content itself.
             */
            private String qrcode;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getQrcode() {
                return qrcode;
            }

            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }
        }
    }
}
