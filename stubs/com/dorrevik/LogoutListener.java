// Stand-in for the Dorrevik channel SDK (sign-in, payment, exit; not available here).
package com.dorrevik;

public interface LogoutListener {
    void onLogoutSuccess();

    void onLogoutError(String result);
}
