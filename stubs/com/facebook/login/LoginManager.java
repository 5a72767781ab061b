// Stand-in for the Facebook SDK's LoginManager (log out only).
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
        AccessToken.signInForTest(null);
    }
}
