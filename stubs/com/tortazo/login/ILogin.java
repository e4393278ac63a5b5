// Stand-in for the sign-in SDK (not served). WeChat itself cannot be reached here, so a login
// succeeds on the main looper with a new login code, as WeChat's authorisation would hand one.
package com.tortazo.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tortazo.listener.LoginListener;
import com.tortazo.model.User;

import java.util.UUID;

public class ILogin {
    private final LoginListener listener;

    ILogin(LoginListener listener) {
        this.listener = listener;
    }

    public void login() {
        User user = new User();
        user.code = "wx_" + UUID.randomUUID().toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoginSucceed(user));
    }

    public static class Builder {
        private LoginListener listener;

        public Builder setActivity(Activity activity) {
            return this;
        }

        public Builder setType(int type) {
            return this;
        }

        public Builder setListener(LoginListener listener) {
            this.listener = listener;
            return this;
        }

        public ILogin build() {
            return new ILogin(listener);
        }
    }
}
