/*
 * Forwards error messages to Android's Log.e under the given tag.
 */
package com.dalritro.blap.utils;

import android.util.Log;

public class YRLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
