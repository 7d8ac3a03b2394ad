package com.dalritro.blap.utils;

public class YouRenSdkUtil {

    public static String BL_AREA = "";
    public static String ACCOUNT = "";
    /**
     * DESede key of the stored account: 24 ASCII characters.
     */
    public static String SIGNKEY = "dalritroBlapAccountKey24";
}
