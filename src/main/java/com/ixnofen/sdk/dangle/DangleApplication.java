/*
 * Hooks RePlugin into the host application: each proxied lifecycle event is logged and, except
 * onTerminate, passed to the matching RePlugin.App method.
 */
package com.ixnofen.sdk.dangle;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.ixnofen.sdk.IApplicationAdpterListener;
import com.ixnofen.sdk.JZSDK;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginConfig;

public class DangleApplication implements IApplicationAdpterListener {

    private static final String TAG = DangleApplication.class.getSimpleName();

    @Override
    public void onTrimMemory(int level) {
        Log.d(TAG, "onTrimMemory");
        RePlugin.App.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        Log.d(TAG, "onLowMemory");
        RePlugin.App.onLowMemory();
    }

    @Override
    public void onProxyCreate() {
        Log.d(TAG, "onProxyCreate");
        RePlugin.App.onCreate();
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        Log.d(TAG, "onProxyAttachBaseContext");
        //设置配置信息
        RePluginConfig config = new RePluginConfig();
        // 设置安装Plugin时，不需要Move文件
        config.setMoveFileWhenInstalling(false);
        // 设置Plugin找不到某类时，可以使用宿主ClassLoader
        config.setUseHostClassIfNotFound(true);
        // The base argument is not used; RePlugin is attached with the application object that
        // JZSDK holds.
        RePlugin.App.attachBaseContext(JZSDK.getInstance().getApplication(), config);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onProxyConfigurationChanged");
        RePlugin.App.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        // Only logs; nothing is forwarded to RePlugin on terminate.
        Log.d(TAG, "onTerminate");
    }


}
