// Stand-in for the task SDK (not served): its task page. The page runs the app's actions and
// string providers by the names the app registered; params holds what an action asks the page
// to do next (e.g. "allQuery" to refresh after gold was added).
package com.jxzy.task.ui.fragments;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import android.content.pm.PackageManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.reward.Action;
import app.reward.StringProvider;
import app.status.LoginListener2;

import com.jxzy.task.Manager;

public class TaskMainFragment extends Fragment {
    public float ecpm;
    public final AtomicReference<List<String>> params = new AtomicReference<>();

    /** Runs the app's action registered under the name; false when there is none. */
    public boolean run(String name, String... param) {
        Action action = Manager.getInstance().registeredAction(name);
        if (action == null) {
            return false;
        }
        action.run(this, param);
        return true;
    }

    public String get(String name, String... param) {
        StringProvider provider = Manager.getInstance().registeredProvider(name);
        return provider == null ? "" : provider.get(this, param);
    }

    /** The page's WeChat login, through the app. */
    public void login(LoginListener2 listener) {
        Manager.getInstance().getListener().loginIn(0, listener);
    }

    /** "1" when the permission is granted, else "0". */
    public String requestPermission(String permission) {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED ? "1" : "0";
    }
}
