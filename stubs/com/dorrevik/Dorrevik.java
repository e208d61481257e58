// Stand-in for the Dorrevik channel SDK (sign-in, payment, exit; not available here).
// Its dialogs are plain AlertDialogs; it charges nothing, so a payment answers unpaid unless a
// test's own call to setPaid says otherwise. Set-up and lifecycle calls are logged under "Dorrevik".
package com.dorrevik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import java.util.UUID;

public class Dorrevik {
    private static final String TAG = "Dorrevik";
    private static final Dorrevik instance = new Dorrevik();
    private LogoutListener logoutListener;
    private String user;
    private boolean paid;

    public static Dorrevik getInstance() {
        return instance;
    }

    private void log(String call, Object... args) {
        Log.i(TAG, call + " " + TextUtils.join(", ", args));
    }

    public void onCreate(Activity activity) {
        log("onCreate", activity);
    }

    public void onStart(Activity activity) {
        log("onStart", activity);
    }

    public void pause() {
        log("pause");
    }

    public void resume(Activity activity) {
        log("resume", activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent", activity, intent);
    }

    public void onStop(Activity activity) {
        log("onStop", activity);
    }

    public void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    public void destroy() {
        log("destroy");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged", newConfig);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", activity, requestCode, resultCode, data);
    }

    public void showDorrevikIconAfterLogined(boolean show) {
        log("showDorrevikIconAfterLogined", show);
    }

    public void setInitLocation(int location) {
        log("setInitLocation", location);
    }

    public void setLogoutListener(LogoutListener listener) {
        this.logoutListener = listener;
    }

    /** For tests only: whether "支付" answers paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    private static AlertDialog.Builder dialog(Activity activity, String ok, final CallbackListener<String> callback,
                                              final int okStatus, final String okData) {
        return new AlertDialog.Builder(activity)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.callback(okStatus, okData);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.callback(2002, "cancelled");
                    }
                });
    }

    /** "登录" with an account signs it in (2000), with none fails (2001); "取消" cancels (2002). */
    public void openLoginDialog(Activity activity, final CallbackListener<LoginInfo> callback) {
        final EditText account = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setView(account)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString();
                        if (name.isEmpty()) {
                            callback.callback(2001, new LoginInfo(null, null));
                            return;
                        }
                        user = name;
                        callback.callback(2000, new LoginInfo(UUID.randomUUID().toString(), name));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.callback(2002, new LoginInfo(null, null));
                    }
                })
                .show();
    }

    public void openPaymentDialog(Activity activity, int money, String productId, String productName, String body,
                                  String transNo, String ext, String zoneId, String zoneName, String roleId,
                                  String roleName, String cpSign, CallbackListener<String> callback) {
        dialog(activity, "支付", callback, paid ? 2000 : 2001, paid ? transNo : "unpaid: no payment is made here")
                .setTitle(productName)
                .setMessage(String.valueOf(money))
                .show();
    }

    public void openExitDialog(Activity activity, CallbackListener<String> callback) {
        dialog(activity, "退出", callback, 2000, "exit").show();
    }

    public void logout(Activity activity, LogoutListener listener) {
        if (user == null) {
            listener.onLogoutError("nobody is signed in");
            return;
        }
        user = null;
        listener.onLogoutSuccess();
    }

    public void submitGameRoleData(String zoneId, String zoneName, String roleId, String roleName, long roleCTime,
                                   long roleLevelMTime, String roleLevel, int eventType, ResultListener listener) {
        log("submitGameRoleData", zoneId, zoneName, roleId, roleName, roleCTime, roleLevelMTime, roleLevel, eventType);
        listener.onResult(eventType);
    }
}
