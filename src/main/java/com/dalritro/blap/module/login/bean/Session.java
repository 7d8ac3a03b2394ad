/*
 * Session record with a timestamp and a nested Soft block of three text values. On each save the
 * store stamps the current time and caches sysTime, lg and sl. When there is no Soft block, those
 * read back as empty, 0 and 0.
 */
package com.dalritro.blap.module.login.bean;

public class Session {

    /**
     * Milliseconds since the epoch, set by the store on save; 0 in a new object.
     */
    private long timesTamp;
    private Soft soft;

    public long getTimesTamp() {
        return timesTamp;
    }

    public void setTimesTamp(long timesTamp) {
        this.timesTamp = timesTamp;
    }

    public Soft getSoft() {
        return soft;
    }

    public void setSoft(Soft soft) {
        this.soft = soft;
    }

    /**
     * Static nested class, so it is created on its own as new Session.Soft().
     */
    public static class Soft {

        private String sysTime;
        private String lg;
        private String sl;

        public String getSysTime() {
            return sysTime;
        }

        public void setSysTime(String sysTime) {
            this.sysTime = sysTime;
        }

        public String getLg() {
            return lg;
        }

        public void setLg(String lg) {
            this.lg = lg;
        }

        public String getSl() {
            return sl;
        }

        public void setSl(String sl) {
            this.sl = sl;
        }
    }
}
