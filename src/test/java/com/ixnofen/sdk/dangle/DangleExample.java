/*
 * Walks once through the whole plug-in flow with no assertions: application proxy calls, activity
 * start and resume, a login as player1, a role submit, a 600 payment, logout and exit.
 * ShadowLog.stream sends every Log call to standard output, which is how each receiver's calls get
 * printed.
 */
package com.ixnofen.sdk.dangle;

import android.app.Activity;
import android.content.res.Configuration;

import com.ixnofen.sdk.IActivityCallback;
import com.ixnofen.sdk.JZSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the game's and JZSDK's part, and prints what JZSDK, Dorrevik, JZGameManager and
 * RePlugin receive. Run it with: mvn -q test -Dtest=DangleExample
 */
@RunWith(RobolectricTestRunner.class)
public class DangleExample {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        // JZSDK's application is set before the proxy calls, because attach forwards it rather
        // than its own argument, as DangleLifecycleTest checks.
        JZSDK.getInstance().setApplication(RuntimeEnvironment.getApplication());
        DangleApplication application = new DangleApplication();
        application.onProxyAttachBaseContext(RuntimeEnvironment.getApplication());
        application.onProxyCreate();
        application.onProxyConfigurationChanged(new Configuration());
        application.onLowMemory();
        application.onTrimMemory(20);
        application.onTerminate();

        Activity activity = Game.start();
        IActivityCallback callback = JZSDK.getInstance().getActivityCallback();
        callback.onStart();
        callback.onResume();

        DangleSDK.getInstance().login(activity);
        Game.idle();
        Game.type("player1");
        Game.pressOk();
        new DangleRole(activity).submitGameRoleInfo(Game.role("2", "1500000000"));
        // No setPaid call precedes this, so with the stub's default of false the OK press below
        // ends the payment unpaid.
        new DanglePay(activity).pay(Game.order(600, "宝石"));
        Game.idle();
        Game.pressOk();
        DangleSDK.getInstance().logout(activity);
        DangleSDK.getInstance().exit(activity);
        Game.pressOk();
    }
}
