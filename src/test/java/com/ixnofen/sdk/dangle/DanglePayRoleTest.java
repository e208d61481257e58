/*
 * Checks DanglePay against the Dorrevik stub's payment dialog and DangleRole against its role
 * submission, reading results from the log tags of JZSDK, JZGameManager, Dorrevik and DangleSDK.
 */
package com.ixnofen.sdk.dangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Base64;

import com.dorrevik.Dorrevik;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DanglePayRoleTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Game.start();
    }

    /** Pays, presses a button of the payment dialog, and gives the pay state reported to the service. */
    private String pay(boolean paid, int button) {
        Dorrevik.getInstance().setPaid(paid);
        new DanglePay(activity).pay(Game.order(600, "宝石"));
        Game.idle();
        Game.press(button);
        String report = Game.last("JZGameManager");
        // The report's last character is the pay state: in the test below, "1" means unpaid, "2"
        // paid and "3" cancelled. If nothing was logged under JZGameManager, last gives null and
        // this throws NullPointerException.
        return report.substring(report.length() - 1);
    }

    @Test
    public void payEndsAsTheDialogAnswers() throws Exception {
        assertEquals("1", pay(false, AlertDialog.BUTTON_POSITIVE));
        // The empty failure code becomes the trailing ", " after JZSDK joins the arguments.
        assertEquals("onPayFailed cp1, unpaid: no payment is made here, ", Game.last("JZSDK"));
        assertEquals("3", pay(false, AlertDialog.BUTTON_NEGATIVE));
        assertEquals("onPayCancle cp1", Game.last("JZSDK"));
        assertEquals("2", pay(true, AlertDialog.BUTTON_POSITIVE));
        // Splitting on ", " gives the SDK order, cp1 and the extension, which works only while no
        // value contains ", ". The extension is Base64 of JSON whose transNo must equal the SDK
        // order id.
        String[] success = Game.last("JZSDK").split(", ");
        assertEquals("cp1", success[1]);
        JSONObject json = new JSONObject(new String(Base64.decode(success[2], Base64.DEFAULT), "UTF-8"));
        assertEquals("onPaySuccess " + json.getString("transNo"), success[0]);
        assertEquals(600, json.getInt("Money"));
        assertEquals("宝石", json.getString("productName"));
    }

    @Test
    public void aRefusedOrderOrAMissingFieldFailsWithoutADialog() {
        // A price of 0 is expected to fail at once, with no idle. A null product name fails after
        // the idle, with the text org.json gives for a missing key.
        new DanglePay(activity).pay(Game.order(0, "宝石"));
        assertEquals("onPayFailed cp1, 创建订单失败, -1", Game.last("JZSDK"));
        new DanglePay(activity).pay(Game.order(600, null));
        Game.idle();
        assertEquals("onPayFailed cp1, No value for productName, -1", Game.last("JZSDK"));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    private static String submit(String type, String createTime) {
        // The test expects submitting to work with a null activity.
        DangleRole dangleRole = new DangleRole(null);
        assertTrue(dangleRole.isSupportMethod("submitGameRoleInfo"));
        assertFalse(dangleRole.isSupportMethod("pay"));
        dangleRole.submitGameRoleInfo(Game.role(type, createTime));
        assertEquals("uploadRoleInfo s1, 一区, r1, 勇者, 10, " + createTime + ", " + type, Game.last("JZGameManager"));
        return Game.last("Dorrevik");
    }

    /**
     * Expected events: role type "1" gives 2, "2" gives 1, and "3" and "4" give 3. Valid times
     * pass through as both the create time and the level time. "0", "soon", and type "4" even with
     * a valid time all give the fixed 1480747870001.
     */
    @Test
    public void roleTypesGiveTheirEventsAndBadTimesTheFallback() {
        String prefix = "submitGameRoleData s1, 一区, r1, 勇者, ";
        assertEquals(prefix + "1500000000, 1500000000, 10, 2", submit("1", "1500000000"));
        assertEquals(prefix + "1500000001, 1500000001, 10, 1", submit("2", "1500000001"));
        assertEquals(prefix + "1480747870001, 1480747870001, 10, 3", submit("3", "0"));
        assertEquals(prefix + "1480747870001, 1480747870001, 10, 3", submit("4", "1500000002"));
        assertEquals(prefix + "1480747870001, 1480747870001, 10, 1", submit("2", "soon"));
        // The stub hands the event type to the listener, so this line echoes the last submit's
        // event, 1.
        assertEquals("submit result-->1", Game.last("DangleSDK"));
    }
}
