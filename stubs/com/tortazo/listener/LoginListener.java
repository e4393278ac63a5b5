// Stand-in for the sign-in SDK (not served).
package com.tortazo.listener;

import com.tortazo.model.User;

public interface LoginListener {
    void onLoginSucceed(User user);

    void onLoginFailure();
}
