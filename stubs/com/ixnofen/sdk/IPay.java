// Stand-in for JZSDK, the game SDK that loads this plug-in (not available here).
package com.ixnofen.sdk;

public interface IPay {
    void pay(PayParams data);

    boolean isSupportMethod(String methodName);

    String getOrderExtension();
}
