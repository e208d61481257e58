/*
 * Keeps one shared instance that links the JZ service layer and the Dorrevik SDK. initSDK stores
 * the activity and params and registers an activity callback with JZSDK; that callback's onCreate
 * forwards to Dorrevik and then starts the JZ service, whose success completes init and installs
 * the logout listener. Login opens the Dorrevik dialog and, on success, exchanges the token and
 * umid with the JZ service for a UserInfo. Payment first creates a JZ order, decodes the JSON in
 * its extension into the arguments of the Dorrevik payment dialog, and reports the dialog result
 * both to JZSDK and back to the JZ service.
 */
package com.ixnofen.sdk.dangle;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.dorrevik.CallbackListener;
import com.dorrevik.Dorrevik;
import com.dorrevik.LoginInfo;
import com.dorrevik.LogoutListener;
import com.dorrevik.ResultListener;
import com.ixnofen.sdk.ActivityCallbackAdapter;
import com.ixnofen.sdk.IActivityCallback;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.SDKParams;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges JZSDK to the Dorrevik channel SDK. It turns Dorrevik callbacks and status codes into JZSDK
 * success, failure and cancel events.
 */
public class DangleSDK {


    private static final String TAG = DangleSDK.class.getSimpleName();

    /**
     * When true, debug() writes to Log.d; it is set true here and not changed in this class.
     */
    private boolean ISDEBUG = true;

    /**
     * volatile pairs with the double-checked locking in getInstance, so another thread never sees
     * a partly built instance.
     */
    private static volatile DangleSDK instance = null;
    /**
     * Starts as JZSDK's context and is replaced by initSDK(Activity, SDKParams). The lifecycle
     * callback reads this field each time it runs, so it forwards whichever activity is current at
     * that moment.
     */
    private Activity mActivity = JZSDK.getInstance().getContext();
    private PayParams payParams;

    private String appKey;
    private String appId;
    private String merchantId;

    /**
     * Creates the instance on the first call; the lock is taken only while the instance is still
     * null.
     */
    public static DangleSDK getInstance() {
        if (instance == null) {
            synchronized (DangleSDK.class) {
                if (instance == null) {
                    instance = new DangleSDK();
                }
            }
        }
        return instance;
    }

    private void debug(String msg) {
        if (ISDEBUG) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Reads the three channel keys from SDKParams; only merchantId and appId go to the debug log.
     */
    private void parseSDKParams(SDKParams params) {
        this.merchantId = params.getString("merchantId");
        this.appId = params.getString("appId");
        this.appKey = params.getString("appKey");
        debug("merchantId = " + this.merchantId);
        debug("appId = " + this.appId);
    }

    /**
     * Registered with JZSDK by initSDK. Each lifecycle method forwards to the matching Dorrevik
     * call with mActivity, except pause and destroy, which take no activity.
     */
    private IActivityCallback mActivityCallback = new ActivityCallbackAdapter() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            debug("onActivityResult");
            Dorrevik.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
        }

        @Override
        public void onCreate() {
            debug("onCreate");
            Dorrevik.getInstance().onCreate(mActivity);
            // JZSDK is told init succeeded only after the JZ service is up. The Dorrevik icon, init
            // location and logout listener are set only then. On failure none of them are set.
            JZGameManager.getInstance().initService(new JzInitNotifier() {
                @Override
                public void onSuccess(String objectJson) {
                    Dorrevik.getInstance().showDorrevikIconAfterLogined(true);
                    Dorrevik.getInstance().setInitLocation(1);
                    Dorrevik.getInstance().setLogoutListener(mLogoutListener);
                    JZSDK.getInstance().onInitSuccess();
                }

                @Override
                public void onFailed() {
                    JZSDK.getInstance().onInitFailed("初始化失败", "init failed !!!");
                }
            });
        }

        @Override
        public void onStart() {
            debug("onStart");
            Dorrevik.getInstance().onStart(mActivity);
        }

        @Override
        public void onPause() {
            debug("onPause");
            Dorrevik.getInstance().pause();
        }

        @Override
        public void onResume() {
            debug("onResume");

            Dorrevik.getInstance().resume(mActivity);
        }

        @Override
        public void onNewIntent(Intent intent) {
            debug("onNewIntent");
            Dorrevik.getInstance().onNewIntent(mActivity, intent);
        }

        @Override
        public void onStop() {
            debug("onStop");
            Dorrevik.getInstance().onStop(mActivity);
        }

        @Override
        public void onDestroy() {
            debug("onDestroy");
            Dorrevik.getInstance().destroy();
        }

        @Override
        public void onRestart() {
            // Calls the adapter's own onRestart before forwarding and, unlike the other methods,
            // logs nothing.
            super.onRestart();
            Dorrevik.getInstance().onRestart(mActivity);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            debug("onConfigurationChanged");
            Dorrevik.getInstance().onConfigurationChanged(newConfig);
        }
    };

    /**
     * 初始化
     */
    public void initSDK(Activity mActivity, SDKParams params) {
        // The activity and params are stored before the callback is registered, so that onCreate
        // forwards this activity to Dorrevik.
        this.mActivity = mActivity;
        parseSDKParams(params);
        this.initSDK(mActivity);
    }

    /**
     * 初始化
     */
    public void initSDK(Activity mActivity) {
        // The activity argument of this overload is not read; the callback uses the mActivity
        // field.
        debug("initSDK");
        // Dorrevik itself is started only from the callback's onCreate; nothing here calls Dorrevik.
        JZSDK.getInstance().setActivityCallback(mActivityCallback);
    }

    /**
     * 登录
     */
    public void login(Activity context) {
        debug("login");
        // The Dorrevik dialog is opened inside a Runnable handed to JZSDK.runOnMainThread.
        JZSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Dorrevik.getInstance().openLoginDialog(context, new CallbackListener<LoginInfo>() {
                    @Override
                    public void callback(int status, LoginInfo info) {
                        debug("login callback status = " + status);
                        // A null info counts as failure whatever the status, and it is checked
                        // first so the success branch can read the token and umid.
                        if (info == null) {
                            debug("login callback info = null");
                            JZSDK.getInstance().onLoginFailed("登录失败", "-1");
                            return;
                        }
                        // Only 2000 continues to loadUserinfo and only 2002 reports a cancel; any
                        // other status, such as 2001, reports failure with code "-1".
                        if (status == 2000) {// 登录成功
                            loadUserinfo(context, info);
                        } else if (status == 2002) {// 登录取消
                            JZSDK.getInstance().onLoginCancel();
                        } else {// 登录失败
                            JZSDK.getInstance().onLoginFailed("登录失败", "-1");
                        }
                    }
                });
            }
        });
    }

    /**
     * 拿token和umid登录SDK服务,然后得到用户账号信息
     */
    public void loadUserinfo(final Activity context, LoginInfo info) {
        debug("loadUserinfo");
        String token = info.getToken();
        String umid = info.getUmid();
        debug("umid=" + umid);
        // Token and umid are URL-encoded as UTF-8 before going into the map; every Java platform
        // must support UTF-8, so the catch is not expected to run.
        Map<String, String> parms = new HashMap<String, String>();
        try {
            parms.put("token", URLEncoder.encode(token, "UTF-8"));
            parms.put("umid", URLEncoder.encode(umid, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The JZ service turns the encoded token and umid into a UserInfo. Only its success
        // reports login success to JZSDK, and any failure reports the fixed server-error message.
        JZGameManager.getInstance().authIxnoFenService(context, parms, new AuthLoginNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                JZSDK.getInstance().onLoginSuccess(userInfo);
            }

            @Override
            public void onFailed(int errorCode, Throwable e) {
                e.printStackTrace();
                JZSDK.getInstance().onLoginFailed("登录失败", "服务器返回异常");
            }
        });

    }

    /**
     * 支付
     */
    public void pay(final Activity context, final PayParams params) {
        debug("pay");
        // 创建订单
        JZGameManager.getInstance().createOrderId(context, params, new CreateOrderIdNotifier() {
            @Override
            public void onSuccess(final JZOrder jzOrder) {
                // A null order, or a null or empty extension, fails the payment with the order id
                // from params and an empty message and code.
                if (jzOrder == null) {
                    JZSDK.getInstance().onPayFailed(params.getOrderID(), "", "");
                } else if (jzOrder.getExtension() == null || "".equals(jzOrder.getExtension())) {
                    JZSDK.getInstance().onPayFailed(params.getOrderID(), "", "");
                } else {
                    // 对extension进行base64解码
                    String json = new String(Base64.decode(jzOrder.getExtension(), Base64.DEFAULT));
                    debug("json=" + json);

                    int Money = 0;
                    String productId = "";
                    String productName = "";
                    String body = "";
                    String transNo = "";
                    String ext = "";
                    String zoneId = "";
                    String zoneName = "";
                    String roleId = "";
                    String roleName = "";
                    String cpSign = "";

                    // All eleven keys must be present. Any missing key or wrong type throws
                    // JSONException, which fails the payment with the cp order id, the exception
                    // message and "-1", and no dialog opens. Money is read with getInt, so a
                    // string value such as "600" still parses as 600, while transNo is cast from
                    // get and must be a JSON string.
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        Money = jsonObject.getInt("Money");
                        productId = jsonObject.getString("productId");
                        productName = jsonObject.getString("productName");
                        body = jsonObject.getString("body");
                        transNo = (String) jsonObject.get("transNo");
                        ext = jsonObject.getString("ext");
                        zoneId = jsonObject.getString("zoneId");
                        zoneName = jsonObject.getString("zoneName");
                        roleId = jsonObject.getString("roleId");
                        roleName = jsonObject.getString("roleName");
                        cpSign = jsonObject.getString("cpSign");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        JZSDK.getInstance().onPayFailed(jzOrder.getCp_orderid(), e.getMessage(), "-1");
                        return;
                    }
                    debug("Money =" + Money);
                    debug("productId =" + productId);
                    debug("productName =" + productName);
                    debug("body =" + body);
                    debug("transNo =" + transNo);
                    debug("ext =" + ext);
                    debug("zoneId =" + zoneId);
                    debug("zoneName =" + zoneName);
                    debug("roleId =" + roleId);
                    debug("roleName =" + roleName);
                    debug("cpSign =" + cpSign);

                    // The parsed values are reassigned inside the try, so they are copied into
                    // final locals that the anonymous Runnable and listener can capture.
                    final int finalMoney = Money;
                    final String finalproductId = productId;
                    final String finalproductName = productName;
                    final String finalbody = body;
                    final String finaltransNo = transNo;
                    final String finalext = ext;
                    final String finalzoneId = zoneId;
                    final String finalzoneName = zoneName;
                    final String finalroleId = roleId;
                    final String finalroleName = roleName;
                    final String finalcpSign = cpSign;

                    JZSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            Dorrevik.getInstance().openPaymentDialog(context,
                                    finalMoney,
                                    finalproductId,
                                    finalproductName,
                                    finalbody,
                                    finaltransNo,
                                    finalext,
                                    finalzoneId,
                                    finalzoneName,
                                    finalroleId,
                                    finalroleName,
                                    finalcpSign,
                                    new CallbackListener<String>() {
                                        @Override
                                        public void callback(int status, String data) {
                                            debug("pay callback status = " + status + "data = " + data);
                                            // 2000 reports state "2" to the JZ service before
                                            // JZSDK's success event; 2001 and 2002 notify JZSDK
                                            // first and then report "1" and "3". Any other status
                                            // triggers neither a JZSDK event nor a report.
                                            if (status == 2000) {// 支付成功
                                                JZGameManager.getInstance().reportPayState(jzOrder.getSdk_orderid(), "2");
                                                JZSDK.getInstance().onPaySuccess(jzOrder.getSdk_orderid(), jzOrder.getCp_orderid(), jzOrder.getExtension());
                                            } else if (status == 2001) {// 支付失败
                                                JZSDK.getInstance().onPayFailed(jzOrder.getCp_orderid(), data, "");
                                                JZGameManager.getInstance().reportPayState(jzOrder.getSdk_orderid(), "1");
                                            } else if (status == 2002) {// 支付取消
                                                JZSDK.getInstance().onPayCancle(jzOrder.getCp_orderid());
                                                JZGameManager.getInstance().reportPayState(jzOrder.getSdk_orderid(), "3");
                                            }
                                        }
                                    });
                        }
                    });
                }
            }

            @Override
            public void onFailed(int errorCode, Throwable e) {
                // Order creation failed, so only JZSDK is told, using the order id from params; no
                // pay state is reported here.
                e.printStackTrace();
                JZSDK.getInstance().onPayFailed(params.getOrderID(), "创建订单失败", "-1");
            }

        });

    }

    /**
     * 退出
     */
    public void exit(final Activity context) {
        debug("exit");
        Dorrevik.getInstance().openExitDialog(context, new CallbackListener<String>() {
            @Override
            public void callback(int status, String data) {
                debug("exit status=" + status + ",data = " + data);
                // Only status 2000 reaches onExitSuccess; any other status is logged and otherwise
                // ignored.
                if (2000 == status) {
                    JZSDK.getInstance().onExitSuccess();
                }
            }
        });
    }

    /**
     * 注销
     */
    public void logout(Activity context) {
        // Uses the same listener that onCreate installs with setLogoutListener, so both logout
        // paths report through mLogoutListener.
        Dorrevik.getInstance().logout(context, mLogoutListener);
    }

    /**
     * 注销监听
     */
    private LogoutListener mLogoutListener = new LogoutListener() {

        @Override
        public void onLogoutSuccess() {
            debug("onLogoutSuccess");
            JZSDK.getInstance().onLogoutSuccess();
        }

        @Override
        public void onLogoutError(String result) {
            debug("onLogoutError");
            // The failure message appends Dorrevik's result text to the fixed prefix.
            JZSDK.getInstance().onLogoutFailed("注销失败" + result, "channel logout failed !!!");
        }
    };

    /**
     * 上报角色信息
     */
    public void submitRoleInfo(RoleInfo roleInfo) {
        // Roletype "1" is sent as event 2, "2" as event 1 and "3" as event 3. Any other type is
        // not sent to Dorrevik.
        String zoneId = roleInfo.getServerID();
        String zoneName = roleInfo.getServerName();
        String roleId = roleInfo.getGameRoleID();
        String roleName = roleInfo.getGameRoleName();
        long roleCTime = getRoleCreateTime(roleInfo.getRoleCreateTime());
        // Both times come from the role's creation time, so roleLevelMTime equals roleCTime.
        long roleLevelMTime = getRoleCreateTime(roleInfo.getRoleCreateTime());
        String roleLevel = roleInfo.getGameRoleLevel();
        int eventType = 0;
        if ("1".equals(roleInfo.getRoletype())) {
            eventType = 2;
            // The outcome goes to mResultListener, which only logs it, so a failed submission is
            // not reported to JZSDK.
            Dorrevik.getInstance().submitGameRoleData(zoneId, zoneName, roleId, roleName, roleCTime, roleLevelMTime, roleLevel, eventType, mResultListener);
        } else if ("2".equals(roleInfo.getRoletype())) {
            eventType = 1;
            Dorrevik.getInstance().submitGameRoleData(zoneId, zoneName, roleId, roleName, roleCTime, roleLevelMTime, roleLevel, eventType, mResultListener);
        } else if ("3".equals(roleInfo.getRoletype())) {
            eventType = 3;
            Dorrevik.getInstance().submitGameRoleData(zoneId, zoneName, roleId, roleName, roleCTime, roleLevelMTime, roleLevel, eventType, mResultListener);
        }

    }

    /**
     * Returns the parsed value of roleCreateTime, or the fixed fallback 1480747870001L when the
     * input is null, empty, "0" or not a valid long. For example, "abc" throws
     * NumberFormatException and gets the fallback, while "12345" returns 12345.
     */
    public long getRoleCreateTime(String roleCreateTime) {
        long roleCTime;
        try {
            if (TextUtils.isEmpty(roleCreateTime) || "0".equals(roleCreateTime)) {
                roleCTime = 1480747870001L;
            } else {
                roleCTime = Long.parseLong(roleCreateTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            roleCTime = 1480747870001L;
        }
        return roleCTime;
    }

    /**
     * Logs each submitGameRoleData result at info level through LogUtils and does nothing else.
     */
    private ResultListener mResultListener = new ResultListener() {

        @Override
        public void onResult(Object result) {
            LogUtils.i(TAG, "submit result-->" + result);

        }
    };
}
