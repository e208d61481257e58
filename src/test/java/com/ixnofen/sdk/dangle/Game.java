/*
 * Plays the game side of the Dangle tests. start brings up an activity and initializes DangleSDK
 * through the JZSDK stub, and order and role build fixed inputs whose values the tests expect back
 * in the logs. The remaining methods press dialogs and read logs. Work posted to the main looper
 * runs only when idle is called, so callers idle after anything that posts.
 */
package com.ixnofen.sdk.dangle;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.SDKParams;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The game's and JZSDK's part: what they hand the plug-in, and a user's presses on its dialogs. */
final class Game {
    static Activity start() {
        // setup() takes the activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JZSDK.getInstance().setApplication(RuntimeEnvironment.getApplication());
        JZSDK.getInstance().setContext(activity);
        Map<String, String> settings = new HashMap<String, String>();
        settings.put("merchantId", "m1");
        settings.put("appId", "a1");
        settings.put("appKey", "k1");
        DangleSDK.getInstance().initSDK(activity, new SDKParams(settings));
        // initSDK is expected to have registered this callback; if it has not, this line throws
        // NullPointerException.
        JZSDK.getInstance().getActivityCallback().onCreate();
        return activity;
    }

    static PayParams order(int price, String productName) {
        PayParams params = new PayParams();
        params.setOrderID("cp1");
        params.setPrice(price);
        params.setProductId("g1");
        params.setProductName(productName);
        params.setProductDesc("60 宝石");
        params.setExtension("x");
        params.setServerId("s1");
        params.setServerName("一区");
        params.setRoleId("r1");
        params.setRoleName("勇者");
        return params;
    }

    static RoleInfo role(String type, String createTime) {
        RoleInfo role = new RoleInfo();
        role.setServerID("s1");
        role.setServerName("一区");
        role.setGameRoleID("r1");
        role.setGameRoleName("勇者");
        role.setGameRoleLevel("10");
        role.setRoleCreateTime(createTime);
        role.setRoletype(type);
        return role;
    }

    /** Types the account into the open login dialog. */
    static void type(String account) {
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(account);
    }

    /** Presses a button of the latest dialog, then lets the main thread run. */
    static void press(int button) {
        // AlertDialog passes a button click to its listener through a message on the main looper,
        // so the idle after it is what runs the listener and dismisses the dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    static void pressOk() {
        press(AlertDialog.BUTTON_POSITIVE);
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        List<String> lines = new ArrayList<String>();
        // ShadowLog keeps messages in logging order, so last gives the newest one, or null when
        // the tag has none.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    static String last(String tag) {
        List<String> lines = logs(tag);
        return lines.isEmpty() ? null : lines.get(lines.size() - 1);
    }
}
