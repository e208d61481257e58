/*
 * Exposes role reporting for this channel: only submitGameRoleInfo is listed as supported, and
 * calls to it forward the role to both the JZ service and DangleSDK.
 */
package com.ixnofen.sdk.dangle;

import android.app.Activity;
import android.util.Log;

import com.ixnofen.sdk.IRold;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.utils.Arrays;

public class DangleRole implements IRold {

    private static final String TAG = DangleRole.class.getSimpleName();
    /**
     * Logging through debug() is on as initialized, and nothing in this class turns it off.
     */
    private boolean ISDEBUG = true;

    private Activity context;

    private String[] supportedMethods = {"submitGameRoleInfo"};

    public DangleRole(Activity context) {
        this.context = context;
    }

    public void debug(String msg) {
        if (ISDEBUG) {
            Log.d(TAG, msg);
        }
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Membership of methodName in supportedMethods is checked by the project's Arrays.contain.
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void submitGameRoleInfo(RoleInfo data) {
        // Role data goes to the JZ service first, then to Dorrevik. Neither call's result is
        // checked here.
        JZGameManager.getInstance().uploadRoleInfo(data);
        DangleSDK.getInstance().submitRoleInfo(data);
    }
}
