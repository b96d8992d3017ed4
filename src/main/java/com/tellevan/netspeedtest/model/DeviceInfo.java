/*
 * Holder for one discovered device's MAC, IP and vendor strings; DeviceAdapter shows all three and
 * chooses the row icon from the vendor.
 */
package com.tellevan.netspeedtest.model;

public class DeviceInfo {
    private String mac;
    private String ip;
    private String vendor;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }


    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
