/*
 * Singleton that holds the RobotMsg last loaded from the settings store. refreshRobotMsg reloads
 * it through the Application instance, so it needs DalriTroApplication.onCreate to have run first.
 */
package com.dalritro.blap.module.imsocket;

import com.dalritro.blap.app.DalriTroApplication;
import com.dalritro.blap.app.YouRenPreferences;
import com.dalritro.blap.server.bean.RobotMsg;

/**
 * The app's push manager; it keeps the current robot message.
 */
public class YRPushManager {

    private static final YRPushManager INSTANCE = new YRPushManager();
    private RobotMsg robotMsg;

    public static YRPushManager getInstance() {
        return INSTANCE;
    }

    public void refreshRobotMsg() {
        // Replaces the held message with whatever the store returns now. Storing a robot message
        // or robot info triggers this reload.
        robotMsg = YouRenPreferences.getRobotMsg(DalriTroApplication.getInstance());
    }
}
