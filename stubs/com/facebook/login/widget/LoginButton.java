// Stand-in for the Facebook login button: a plain Button; a click reports the signed-in user, or a cancel when nobody signed in.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {

    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the SDK's button asks for these permissions at login.
     */
    public void setReadPermissions(List<String> permissions) {
    }

    /**
     * The callback manager is ignored here; the SDK routes login results through it.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    @Override
    public boolean performClick() {
        // No login screen opens; the callback fires at once from the current token, unlike the
        // SDK.
        boolean handled = super.performClick();
        if (callback != null) {
            AccessToken token = AccessToken.getCurrentAccessToken();
            if (token == null) {
                callback.onCancel();
            } else {
                callback.onSuccess(new LoginResult(token));
            }
        }
        return handled;
    }
}
