/*
 * Answers a string request with the manager's app code turned into text by String.valueOf; the
 * fragment and arguments are unused.
 */
package app.reward;

import com.jxzy.task.Manager;
import com.jxzy.task.ui.fragments.TaskMainFragment;

public class AppCodeProvider implements StringProvider {
    @Override
    public String get(TaskMainFragment fragment, String... param) {
        return String.valueOf(Manager.getInstance().getAppCode());
    }
}
