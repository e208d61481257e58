// Stand-in for JZSDK, the game SDK that loads this plug-in (not available here).
package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.user.UserInfo;

public interface AuthLoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(int errorCode, Throwable e);
}
