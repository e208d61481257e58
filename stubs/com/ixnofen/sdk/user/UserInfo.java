// Stand-in for JZSDK, the game SDK that loads this plug-in (not available here).
package com.ixnofen.sdk.user;

/** The account that JZSDK's service signed in. */
public class UserInfo {
    private final String userID;
    private final String token;

    public UserInfo(String userID, String token) {
        this.userID = userID;
        this.token = token;
    }

    public String getUserID() {
        return userID;
    }
}
