/*
 * Holds a response made of two String fields, msgcode and msg, and a list of DataBean records with
 * six String fields each. Both classes only store values through paired getters and setters, with
 * no parsing, checking or copying, so every field reads back exactly as it was set and reads as
 * null until then.
 */
package com.wh.taeranmo.model;

import java.util.List;

public class CardInfoM {

    private String msgcode;
    private String msg;
    /**
     * Stays null until setData is called, and getData hands back this same list reference, so
     * changes made through it are seen by every holder of this object.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so records can be created without an enclosing CardInfoM. All six fields are
     * Strings, so a caller that needs a number from one, such as cardcount, must parse it and
     * handle null.
     */
    public static class DataBean {

        private String cardid;
        private String cardkey;
        private String cardnum;
        private String cardcount;
        private String cardcreatetime;
        private String cardtime;

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public String getCardkey() {
            return cardkey;
        }

        public void setCardkey(String cardkey) {
            this.cardkey = cardkey;
        }

        public String getCardnum() {
            return cardnum;
        }

        public void setCardnum(String cardnum) {
            this.cardnum = cardnum;
        }

        public String getCardcount() {
            return cardcount;
        }

        public void setCardcount(String cardcount) {
            this.cardcount = cardcount;
        }

        public String getCardcreatetime() {
            return cardcreatetime;
        }

        public void setCardcreatetime(String cardcreatetime) {
            this.cardcreatetime = cardcreatetime;
        }

        public String getCardtime() {
            return cardtime;
        }

        public void setCardtime(String cardtime) {
            this.cardtime = cardtime;
        }
    }
}
