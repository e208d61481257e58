// Stand-in for the Dorrevik channel SDK (sign-in, payment, exit; not available here).
package com.dorrevik;

/** What a sign-in gives: a token and the user's id (umid). */
public class LoginInfo {
    private final String token;
    private final String umid;

    public LoginInfo(String token, String umid) {
        this.token = token;
        this.umid = umid;
    }

    public String getToken() {
        return token;
    }

    public String getUmid() {
        return umid;
    }
}
