/*
 * Callback pair for a login attempt, receiving either an error message or the resulting Login.
 */
package app.status;

import com.jxzy.task.api.models.Login;

public interface LoginListener2 {
    void onLoginError(String message);

    void onLoginSuccess(Login login);
}
