// Stand-in for RePlugin, the plug-in framework that the plug-in attaches to (no reachable registry serves it).
// Each call that reaches it is logged under the tag "RePlugin"; it loads no plug-ins.
package com.qihoo360.replugin;

import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;

public class RePlugin {
    private static final String TAG = "RePlugin";

    public static class App {
        public static void attachBaseContext(Application app, RePluginConfig config) {
            Log.i(TAG, "attachBaseContext " + app + ", " + config.isMoveFileWhenInstalling() + ", "
                    + config.isUseHostClassIfNotFound());
        }

        public static void onCreate() {
            Log.i(TAG, "onCreate");
        }

        public static void onLowMemory() {
            Log.i(TAG, "onLowMemory");
        }

        public static void onTrimMemory(int level) {
            Log.i(TAG, "onTrimMemory " + level);
        }

        public static void onConfigurationChanged(Configuration newConfig) {
            Log.i(TAG, "onConfigurationChanged " + newConfig);
        }
    }
}
