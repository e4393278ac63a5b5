/*
 * Command run against the task fragment, given optional string arguments.
 */
package app.reward;

import com.jxzy.task.ui.fragments.TaskMainFragment;

public interface Action {
    void run(TaskMainFragment fragment, String... param);
}
