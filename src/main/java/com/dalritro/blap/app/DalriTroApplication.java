package com.dalritro.blap.app;

import android.app.Application;

/**
 * The app's Application, created by Android from the manifest.
 */
public class DalriTroApplication extends Application {

    private static DalriTroApplication instance;
    public static boolean mIsLogin;

    public static DalriTroApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
