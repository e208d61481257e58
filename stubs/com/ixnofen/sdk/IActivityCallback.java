// Stand-in for JZSDK, the game SDK that loads this plug-in (not available here).
package com.ixnofen.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/** The game activity's lifecycle, forwarded by JZSDK. */
public interface IActivityCallback {
    void onCreate();

    void onStart();

    void onPause();

    void onResume();

    void onNewIntent(Intent intent);

    void onStop();

    void onRestart();

    void onDestroy();

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
