/*
 * Saves the ad source from the first argument, then loads an ad through the manager's loader with
 * a LoadCallback that shows it and credits gold when the reward comes. With no argument nothing
 * happens, not even saving the source.
 */
package app.reward;

import com.jxzy.task.Manager;
import com.jxzy.task.ui.fragments.TaskMainFragment;

import adapi.AdLoader;

import app.task.TaskManager;

public class GlobRewardAction implements Action {

    public void loadAndShowAd(final String source, final TaskMainFragment fragment) {
        // Saved before the loader check, so it is stored even when no loader is available.
        TaskManager.saveSource(source, fragment.getContext());

        AdLoader loadAd = Manager.getInstance().getLoadAd();
        if (loadAd == null) {
            return;
        }
        loadAd.load(new LoadCallback(this, source, fragment), 14, null, fragment.getActivity());
    }

    @Override
    public void run(TaskMainFragment fragment, String... param) {
        if (param == null || param.length <= 0) {
            return;
        }

        loadAndShowAd(param[0], fragment);
    }
}
