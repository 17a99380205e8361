/*
 * Holds a msgcode, a msg and a list of DataBean records, each with twenty-eight String fields. The
 * classes only store and return values through getters and setters and do no parsing, checking or
 * copying. Several fields come in related groups: id and name pairs, three id, status and remark
 * triples, and a wenda set with three numbered image fields. Nothing ties the members of a group
 * together, so a caller that changes one member must set the others itself to keep them matching.
 */
package com.wh.taeranmo.model;

import java.util.List;

public class UserListM {

    private String msgcode;
    private String msg;
    /**
     * Null until setData runs; getData returns this same reference, so edits made through it
     * change this object's contents.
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
     * Static nested, so records can be created and filled independently of any UserListM. Each of
     * the twenty-eight fields starts as null.
     */
    public static class DataBean {

        /**
         * userid is text; code that looks records up by it must compare with equals, and a record
         * whose userid was never set returns null.
         */
        private String userid;
        private String userphone;
        /**
         * Stored and returned exactly as given, like every field here; the class does not
         * transform it in any way.
         */
        private String userpwd;
        private String username;
        /**
         * bumenid and bumenname are separate fields. Setting one never updates the other, so after
         * a change both must be set for them to match.
         */
        private String bumenid;
        private String bumenname;
        private String usersex;
        private String userjiguan;
        /**
         * userbri is a String like the rest, so any date or number reading of it is left to the
         * caller.
         */
        private String userbri;
        /**
         * The three triples that follow (userstatus, userzaiweistatus, userdaoweistatus) each keep
         * an id, a value and a remark as independent fields. Setting the id alone leaves the value
         * and remark as they were.
         */
        private String userstatusid;
        private String userstatus;
        private String userstatusremark;
        private String userzaiweistatusid;
        private String userzaiweistatus;
        private String userzaiweistatusremark;
        private String userdaoweistatusid;
        private String userdaoweistatus;
        private String userdaoweistatusremark;
        /**
         * usercreatetime is plain text, so ordering records by it compares characters unless the
         * caller parses it first.
         */
        private String usercreatetime;
        /**
         * zuid and zuname form another id and name pair with no link between them, like bumenid
         * and bumenname.
         */
        private String zuid;
        private String zuname;
        /**
         * role is free text with no fixed set of values in this class; checks against it must
         * compare with equals, and a null role must be handled by the caller.
         */
        private String role;
        /**
         * The wenda fields form their own group; the class stores them next to the user fields
         * with no relation enforced between the two.
         */
        private String wendaid;
        private String wendawen;
        private String wendada;
        /**
         * The three images are separate fields, not a list. A caller that wants all of them reads
         * each getter in turn and skips any that return null.
         */
        private String wendaimg1;
        private String wendaimg2;
        private String wendaimg3;

        /**
         * These wenda accessors come before the user accessors in the source. The order has no
         * effect, because each accessor touches only its own field.
         */
        public String getWendaid() {
            return wendaid;
        }

        public void setWendaid(String wendaid) {
            this.wendaid = wendaid;
        }

        public String getWendawen() {
            return wendawen;
        }

        public void setWendawen(String wendawen) {
            this.wendawen = wendawen;
        }

        public String getWendada() {
            return wendada;
        }

        public void setWendada(String wendada) {
            this.wendada = wendada;
        }

        public String getWendaimg1() {
            return wendaimg1;
        }

        public void setWendaimg1(String wendaimg1) {
            this.wendaimg1 = wendaimg1;
        }

        public String getWendaimg2() {
            return wendaimg2;
        }

        public void setWendaimg2(String wendaimg2) {
            this.wendaimg2 = wendaimg2;
        }

        public String getWendaimg3() {
            return wendaimg3;
        }

        public void setWendaimg3(String wendaimg3) {
            this.wendaimg3 = wendaimg3;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUserphone() {
            return userphone;
        }

        public void setUserphone(String userphone) {
            this.userphone = userphone;
        }

        public String getUserpwd() {
            return userpwd;
        }

        public void setUserpwd(String userpwd) {
            this.userpwd = userpwd;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getBumenid() {
            return bumenid;
        }

        public void setBumenid(String bumenid) {
            this.bumenid = bumenid;
        }

        public String getBumenname() {
            return bumenname;
        }

        public void setBumenname(String bumenname) {
            this.bumenname = bumenname;
        }

        public String getUsersex() {
            return usersex;
        }

        public void setUsersex(String usersex) {
            this.usersex = usersex;
        }

        public String getUserjiguan() {
            return userjiguan;
        }

        public void setUserjiguan(String userjiguan) {
            this.userjiguan = userjiguan;
        }

        public String getUserbri() {
            return userbri;
        }

        public void setUserbri(String userbri) {
            this.userbri = userbri;
        }

        public String getUserstatusid() {
            return userstatusid;
        }

        public void setUserstatusid(String userstatusid) {
            this.userstatusid = userstatusid;
        }

        public String getUserstatus() {
            return userstatus;
        }

        public void setUserstatus(String userstatus) {
            this.userstatus = userstatus;
        }

        public String getUserstatusremark() {
            return userstatusremark;
        }

        public void setUserstatusremark(String userstatusremark) {
            this.userstatusremark = userstatusremark;
        }

        public String getUserzaiweistatusid() {
            return userzaiweistatusid;
        }

        public void setUserzaiweistatusid(String userzaiweistatusid) {
            this.userzaiweistatusid = userzaiweistatusid;
        }

        public String getUserzaiweistatus() {
            return userzaiweistatus;
        }

        public void setUserzaiweistatus(String userzaiweistatus) {
            this.userzaiweistatus = userzaiweistatus;
        }

        public String getUserzaiweistatusremark() {
            return userzaiweistatusremark;
        }

        public void setUserzaiweistatusremark(String userzaiweistatusremark) {
            this.userzaiweistatusremark = userzaiweistatusremark;
        }

        public String getUserdaoweistatusid() {
            return userdaoweistatusid;
        }

        public void setUserdaoweistatusid(String userdaoweistatusid) {
            this.userdaoweistatusid = userdaoweistatusid;
        }

        public String getUserdaoweistatus() {
            return userdaoweistatus;
        }

        public void setUserdaoweistatus(String userdaoweistatus) {
            this.userdaoweistatus = userdaoweistatus;
        }

        public String getUserdaoweistatusremark() {
            return userdaoweistatusremark;
        }

        public void setUserdaoweistatusremark(String userdaoweistatusremark) {
            this.userdaoweistatusremark = userdaoweistatusremark;
        }

        public String getUsercreatetime() {
            return usercreatetime;
        }

        public void setUsercreatetime(String usercreatetime) {
            this.usercreatetime = usercreatetime;
        }

        public String getZuid() {
            return zuid;
        }

        public void setZuid(String zuid) {
            this.zuid = zuid;
        }

        public String getZuname() {
            return zuname;
        }

        public void setZuname(String zuname) {
            this.zuname = zuname;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }
    }
}
