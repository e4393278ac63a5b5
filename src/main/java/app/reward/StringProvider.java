/*
 * Contract for a value looked up for the task fragment, given optional string arguments.
 */
package app.reward;

import com.jxzy.task.ui.fragments.TaskMainFragment;

public interface StringProvider {
    public String get(TaskMainFragment fragment, String... param);
}
