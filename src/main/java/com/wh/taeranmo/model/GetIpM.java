/*
 * Gson bean for the IP-to-address reply, read through CustomHttpListenerIp.
 */
package com.wh.taeranmo.model;

/**
 * IP-to-address reply: address is "CN|province|city|...", status "0" means found.
 */
public class GetIpM {

    /**
     * Fields are separated by '|', so a split gives country, province and city in that order.
     */
    private String address;
    private String status;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
