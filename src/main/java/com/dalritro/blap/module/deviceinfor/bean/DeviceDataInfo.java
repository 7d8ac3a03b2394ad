/*
 * Carries a device id; lists of these are saved under a device key.
 */
package com.dalritro.blap.module.deviceinfor.bean;

public class DeviceDataInfo {

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
