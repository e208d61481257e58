// Stand-in for JZSDK, the game SDK that loads this plug-in (not available here).
package com.ixnofen.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/** An IActivityCallback that does nothing; the plug-in overrides what it needs. */
public class ActivityCallbackAdapter implements IActivityCallback {
    public void onCreate() {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
