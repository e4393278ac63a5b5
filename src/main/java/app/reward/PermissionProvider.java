/*
 * Returns the fragment's answer for the permission named by the first argument, or "1" when no
 * argument is given.
 */
package app.reward;

import com.jxzy.task.ui.fragments.TaskMainFragment;

public class PermissionProvider implements StringProvider {
    @Override
    public String get(TaskMainFragment fragment, String... param) {
        if (param != null && param.length > 0) {
            return fragment.requestPermission(param[0]);
        }
        return "1";
    }
}
