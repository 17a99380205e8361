/*
 * Plain bean whose fields start null and are filled only through the setters. Gson turns it into
 * JSON keyed by the field names phone, shengao, tizhong and bmi. The bmi value is the text
 * UserInfoAddActivity computed, which is an empty string when height or weight was not a number.
 */
package com.wh.taeranmo.model;

/**
 * The customer record itself (not a wrapped reply): phone and body data, all Strings. Posted as
 * the content of Params.AddUserInfo and read back from each row of TiZhongLogM.
 */
public class UserInfoM {

    private String phone;
    private String shengao;
    private String tizhong;
    private String bmi;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShengao() {
        return shengao;
    }

    public void setShengao(String shengao) {
        this.shengao = shengao;
    }

    public String getTizhong() {
        return tizhong;
    }

    public void setTizhong(String tizhong) {
        this.tizhong = tizhong;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }
}
