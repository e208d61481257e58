// Stand-in for JZSDK, the game SDK that loads this plug-in (not available here).
package com.ixnofen.sdk.notifier;

public interface JzInitNotifier {
    void onSuccess(String objectJson);

    void onFailed();
}
