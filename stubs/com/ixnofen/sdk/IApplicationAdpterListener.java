// Stand-in for JZSDK, the game SDK that loads this plug-in (not available here).
package com.ixnofen.sdk;

import android.content.Context;
import android.content.res.Configuration;

/** The application lifecycle that JZSDK's application proxy hands to the plug-in. */
public interface IApplicationAdpterListener {
    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration newConfig);

    void onLowMemory();

    void onTrimMemory(int level);

    void onTerminate();
}
