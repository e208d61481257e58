// Stand-in for JZGameManager, JZSDK's service (the game SDK's server, not available here).
package com.ixnofen.sdk.plugin;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.user.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.UUID;

/** Answers at once, on the calling thread; what it is told is logged under "JZGameManager". */
public class JZGameManager {
    private static final String TAG = "JZGameManager";
    private static final JZGameManager instance = new JZGameManager();

    public static JZGameManager getInstance() {
        return instance;
    }

    public void initService(JzInitNotifier notifier) {
        notifier.onSuccess("{}");
    }

    /** Signs in the channel's user from the URL-encoded "token" and "umid". */
    public void authIxnoFenService(Activity context, Map<String, String> params, AuthLoginNotifier notifier) {
        try {
            String token = decode(params.get("token"));
            String umid = decode(params.get("umid"));
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(umid)) {
                notifier.onFailed(-1, new IllegalArgumentException((TextUtils.isEmpty(token) ? "token" : "umid") + " missing"));
                return;
            }
            notifier.onSuccess(new UserInfo(umid, token));
        } catch (UnsupportedEncodingException e) {
            notifier.onFailed(-1, e);
        }
    }

    private static String decode(String value) throws UnsupportedEncodingException {
        return value == null ? null : URLDecoder.decode(value, "UTF-8");
    }

    /** Creates the order; its extension is the order's JSON in Base64. */
    public void createOrderId(Activity context, PayParams params, CreateOrderIdNotifier notifier) {
        if (TextUtils.isEmpty(params.getOrderID()) || params.getPrice() <= 0) {
            notifier.onFailed(-1, new IllegalArgumentException("an order needs an order id and a price above 0"));
            return;
        }
        String sdkOrderId = UUID.randomUUID().toString();
        try {
            JSONObject json = new JSONObject()
                    .put("Money", params.getPrice())
                    .put("productId", params.getProductId())
                    .put("productName", params.getProductName())
                    .put("body", params.getProductDesc())
                    .put("transNo", sdkOrderId)
                    .put("ext", params.getExtension())
                    .put("zoneId", params.getServerId())
                    .put("zoneName", params.getServerName())
                    .put("roleId", params.getRoleId())
                    .put("roleName", params.getRoleName())
                    .put("cpSign", "");
            String extension = Base64.encodeToString(json.toString().getBytes("UTF-8"), Base64.NO_WRAP);
            notifier.onSuccess(new JZOrder(sdkOrderId, params.getOrderID(), extension));
        } catch (JSONException | UnsupportedEncodingException e) {
            notifier.onFailed(-1, e);
        }
    }

    public void reportPayState(String sdkOrderId, String state) {
        Log.i(TAG, "reportPayState " + sdkOrderId + ", " + state);
    }

    public void uploadRoleInfo(RoleInfo role) {
        Log.i(TAG, "uploadRoleInfo " + TextUtils.join(", ", new Object[]{role.getServerID(), role.getServerName(),
                role.getGameRoleID(), role.getGameRoleName(), role.getGameRoleLevel(), role.getRoleCreateTime(), role.getRoletype()}));
    }
}
