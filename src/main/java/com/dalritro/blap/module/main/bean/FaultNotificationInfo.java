/*
 * Holds one on/off flag for fault notifications, kept per device.
 */
package com.dalritro.blap.module.main.bean;

public class FaultNotificationInfo {

    private boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
