/*
 * Shows an ad of type 16 through RewardAdAction for the source named by the first argument;
 * without one it does nothing.
 */
package app.reward;

import com.jxzy.task.ui.fragments.TaskMainFragment;

public class InterstitialAdAction implements Action {
    @Override
    public void run(TaskMainFragment fragment, String... param) {
        if (param == null || param.length <= 0) {
            return;
        }

        RewardAdAction.showAd(param[0], 16, fragment);
    }
}
