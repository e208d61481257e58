/*
 * Checks DangleSDK's login, logout and exit against the Dorrevik stub's dialogs, reading each
 * outcome from the last line JZSDK logged. Every test starts from Game.start.
 */
package com.ixnofen.sdk.dangle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;

import com.dorrevik.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DangleAccountTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Game.start();
    }

    /**
     * The first idle runs posted main-thread work so the login dialog exists before type looks it
     * up.
     */
    private String login(String account, int button) {
        DangleSDK.getInstance().login(activity);
        Game.idle();
        Game.type(account);
        Game.press(button);
        return Game.last("JZSDK");
    }

    @Test
    public void loginEndsInSuccessWithTheAccountOrFailureOrCancel() {
        assertEquals("onLoginSuccess alice", login("alice", AlertDialog.BUTTON_POSITIVE));
        assertEquals("onLoginFailed 登录失败, -1", login("", AlertDialog.BUTTON_POSITIVE));
        // The stub reports 2002 here, and JZSDK logs a call that has no arguments as its name plus
        // a trailing space.
        assertEquals("onLoginCancel ", login("bob", AlertDialog.BUTTON_NEGATIVE));
        // An empty umid is expected to fail with the server-error message.
        DangleSDK.getInstance().loadUserinfo(activity, new LoginInfo("token", ""));
        assertEquals("onLoginFailed 登录失败, 服务器返回异常", Game.last("JZSDK"));
    }

    @Test
    public void logoutAfterLoginSucceedsAndASecondFails() {
        login("alice", AlertDialog.BUTTON_POSITIVE);
        DangleSDK.getInstance().logout(activity);
        assertEquals("onLogoutSuccess ", Game.last("JZSDK"));
        DangleSDK.getInstance().logout(activity);
        // The stub's own text, "nobody is signed in", is expected inside the failure message.
        assertEquals("onLogoutFailed 注销失败nobody is signed in, channel logout failed !!!", Game.last("JZSDK"));
    }

    @Test
    public void exitEndsInExitSuccessAndACancelledExitInNothing() {
        DangleSDK.getInstance().exit(activity);
        // Pressing without an idle relies on exit() showing its dialog itself. A cancelled exit
        // adds no JZSDK line, so the last line stays set-up's onInitSuccess.
        Game.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("onInitSuccess ", Game.last("JZSDK"));
        DangleSDK.getInstance().exit(activity);
        Game.pressOk();
        assertEquals("onExitSuccess ", Game.last("JZSDK"));
    }
}
