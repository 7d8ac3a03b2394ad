package com.dalritro.blap.app;

import com.dalritro.blap.module.login.bean.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and prints what the settings store reads back.
 * Run with: mvn -q test -Dtest=YouRenPreferencesExample
 */
@RunWith(RobolectricTestRunner.class)
public class YouRenPreferencesExample {

    @Test
    public void run() {
        DalriTroApplication app = DalriTroApplication.getInstance();
        Account account = new Account();
        account.setAccount("user@example.com");
        account.setPassWord("secret");
        YouRenPreferences.storeAccount(app, account);
        YouRenPreferences.saveRobotId(app, "robot-a");
        YouRenPreferences.saveRobotId(app, "robot-b");

        Account read = YouRenPreferences.getAccount(app);
        System.out.println("account: " + read.getAccount() + " / " + read.getPassWord());
        System.out.println("robot ids: " + YouRenPreferences.getRobotIds(app));
    }
}
