// Stand-in for the task SDK (not served): what the SDK asks of the app.
package com.jxzy.task;

import android.app.Activity;
import android.app.Dialog;

import app.status.LoginListener2;

public interface TaskListener {
    Dialog loadDialog(Activity activity);

    void loginIn(int type, LoginListener2 listener);
}
