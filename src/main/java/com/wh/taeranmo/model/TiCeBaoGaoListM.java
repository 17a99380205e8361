/*
 * Holds a msgcode, a msg and a list of DataBean records, each with sixteen String fields: fifteen
 * prefixed bg, plus adminid. Both classes only store and return values through paired getters and
 * setters, with no parsing, checking or copying. Every field starts as null and reads back exactly
 * as it was last set.
 */
package com.wh.taeranmo.model;

import java.util.List;

public class TiCeBaoGaoListM {

    private String msgcode;
    private String msg;
    /**
     * Null until setData runs, and getData returns this same reference rather than a copy, so any
     * edit to the list through either side changes what this object holds.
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
     * Static nested, so records can be built on their own and added to the list in any order. The
     * list keeps the order and duplicates it is given.
     */
    public static class DataBean {

        /**
         * bgid is a String like every other field, so matching records by it must use equals, not
         * ==, to compare the text.
         */
        private String bgid;
        private String bgphone;
        private String bgsex;
        /**
         * Kept as text. A reader that compares or computes with bgage, bgheight, bgbmi or any
         * other bg value must convert it first and must handle null or text that is not numeric.
         */
        private String bgage;
        private String bgheight;
        private String bgzhong;
        private String bgzhifang;
        private String bgquzhitizhong;
        private String bgshuifen;
        private String bgbmi;
        private String bgtizhilv;
        private String bgneizhangzhifang;
        private String bgjichudaixie;
        private String bgshentiage;
        /**
         * bgcreatetime is also a plain String, so sorting records by it compares characters, not
         * time values, unless the caller parses it first.
         */
        private String bgcreatetime;
        /**
         * adminid is the only field without the bg prefix; it is stored and returned unchanged
         * like the rest.
         */
        private String adminid;

        public String getBgid() {
            return bgid;
        }

        /**
         * Assigns without any check; passing null clears the value, and the same holds for every
         * setter in this class.
         */
        public void setBgid(String bgid) {
            this.bgid = bgid;
        }

        public String getBgphone() {
            return bgphone;
        }

        public void setBgphone(String bgphone) {
            this.bgphone = bgphone;
        }

        public String getBgsex() {
            return bgsex;
        }

        public void setBgsex(String bgsex) {
            this.bgsex = bgsex;
        }

        public String getBgage() {
            return bgage;
        }

        public void setBgage(String bgage) {
            this.bgage = bgage;
        }

        public String getBgheight() {
            return bgheight;
        }

        public void setBgheight(String bgheight) {
            this.bgheight = bgheight;
        }

        public String getBgzhong() {
            return bgzhong;
        }

        public void setBgzhong(String bgzhong) {
            this.bgzhong = bgzhong;
        }

        public String getBgzhifang() {
            return bgzhifang;
        }

        public void setBgzhifang(String bgzhifang) {
            this.bgzhifang = bgzhifang;
        }

        public String getBgquzhitizhong() {
            return bgquzhitizhong;
        }

        public void setBgquzhitizhong(String bgquzhitizhong) {
            this.bgquzhitizhong = bgquzhitizhong;
        }

        public String getBgshuifen() {
            return bgshuifen;
        }

        public void setBgshuifen(String bgshuifen) {
            this.bgshuifen = bgshuifen;
        }

        public String getBgbmi() {
            return bgbmi;
        }

        public void setBgbmi(String bgbmi) {
            this.bgbmi = bgbmi;
        }

        public String getBgtizhilv() {
            return bgtizhilv;
        }

        public void setBgtizhilv(String bgtizhilv) {
            this.bgtizhilv = bgtizhilv;
        }

        public String getBgneizhangzhifang() {
            return bgneizhangzhifang;
        }

        public void setBgneizhangzhifang(String bgneizhangzhifang) {
            this.bgneizhangzhifang = bgneizhangzhifang;
        }

        public String getBgjichudaixie() {
            return bgjichudaixie;
        }

        public void setBgjichudaixie(String bgjichudaixie) {
            this.bgjichudaixie = bgjichudaixie;
        }

        public String getBgshentiage() {
            return bgshentiage;
        }

        public void setBgshentiage(String bgshentiage) {
            this.bgshentiage = bgshentiage;
        }

        public String getBgcreatetime() {
            return bgcreatetime;
        }

        public void setBgcreatetime(String bgcreatetime) {
            this.bgcreatetime = bgcreatetime;
        }

        public String getAdminid() {
            return adminid;
        }

        public void setAdminid(String adminid) {
            this.adminid = adminid;
        }
    }
}
