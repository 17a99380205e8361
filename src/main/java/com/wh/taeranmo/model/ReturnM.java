/*
 * Gson bean for replies that carry only a code and a message, from either API.
 */
package com.wh.taeranmo.model;

/**
 * Plain reply of either API: code (service.example) or msgcode (.ashx), and a message.
 */
public class ReturnM {

    private String code;
    /**
     * Only one of code and msgcode is filled for a given API; the other stays null.
     */
    private String msgcode;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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
}
