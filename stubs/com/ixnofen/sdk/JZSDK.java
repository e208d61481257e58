// Stand-in for JZSDK, the game SDK that loads this plug-in (not available here).
package com.ixnofen.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ixnofen.sdk.user.UserInfo;

/**
 * Holds the game's application, activity and the plug-in's activity callback. Each result that the
 * plug-in reports is logged under the tag "JZSDK", one line a call.
 */
public class JZSDK {
    private static final String TAG = "JZSDK";
    private static final JZSDK instance = new JZSDK();
    private Application application;
    private Activity context;
    private IActivityCallback activityCallback;

    public static JZSDK getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public IActivityCallback getActivityCallback() {
        return activityCallback;
    }

    public void setActivityCallback(IActivityCallback callback) {
        this.activityCallback = callback;
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void result(String call, Object... args) {
        Log.i(TAG, call + " " + TextUtils.join(", ", args));
    }

    public void onInitSuccess() {
        result("onInitSuccess");
    }

    public void onInitFailed(String msg, String reason) {
        result("onInitFailed", msg, reason);
    }

    public void onLoginSuccess(UserInfo user) {
        result("onLoginSuccess", user.getUserID());
    }

    public void onLoginFailed(String msg, String reason) {
        result("onLoginFailed", msg, reason);
    }

    public void onLoginCancel() {
        result("onLoginCancel");
    }

    public void onPaySuccess(String sdkOrderId, String cpOrderId, String extension) {
        result("onPaySuccess", sdkOrderId, cpOrderId, extension);
    }

    public void onPayFailed(String cpOrderId, String msg, String code) {
        result("onPayFailed", cpOrderId, msg, code);
    }

    public void onPayCancle(String cpOrderId) {
        result("onPayCancle", cpOrderId);
    }

    public void onLogoutSuccess() {
        result("onLogoutSuccess");
    }

    public void onLogoutFailed(String msg, String reason) {
        result("onLogoutFailed", msg, reason);
    }

    public void onExitSuccess() {
        result("onExitSuccess");
    }
}
