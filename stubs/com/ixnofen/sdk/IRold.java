// Stand-in for JZSDK, the game SDK that loads this plug-in (not available here).
package com.ixnofen.sdk;

public interface IRold {
    boolean isSupportMethod(String methodName);

    void submitGameRoleInfo(RoleInfo data);
}
