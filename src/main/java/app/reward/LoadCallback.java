/*
 * Carries the action, source and fragment from a load request to the display step: a loaded ad is
 * shown with a RewardCallback that reads the source and fragment back. A load error does nothing
 * further.
 */
package app.reward;

import com.jxzy.task.ui.fragments.TaskMainFragment;

import adapi.AdCallback;
import adapi.AdDisplay;

public class LoadCallback implements AdCallback {

    public final GlobRewardAction action;
    public final String source;
    public final TaskMainFragment fragment;

    public LoadCallback(GlobRewardAction action, String source, TaskMainFragment fragment) {
        this.action = action;
        this.source = source;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AdDisplay display) {
        display.show(null, new RewardCallback(this));
    }

    @Override
    public void onError(String error) {

    }
}
