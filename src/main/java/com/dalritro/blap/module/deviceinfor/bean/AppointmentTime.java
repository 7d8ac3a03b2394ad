/*
 * Holds one appointment time as text, such as 08:00.
 */
package com.dalritro.blap.module.deviceinfor.bean;

public class AppointmentTime {

    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
