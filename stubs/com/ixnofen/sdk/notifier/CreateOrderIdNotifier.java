// Stand-in for JZSDK, the game SDK that loads this plug-in (not available here).
package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.order.JZOrder;

public interface CreateOrderIdNotifier {
    void onSuccess(JZOrder jzOrder);

    void onFailed(int errorCode, Throwable e);
}
