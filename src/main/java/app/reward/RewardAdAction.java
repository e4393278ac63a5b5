/*
 * Loads and shows an ad for a source and, when the ad closes after a reward, hands the fragment a
 * result through its params. The static rewarded flag links the show callbacks: onReward stores
 * the ecpm on the fragment and sets it, onClose reads it. Being static, the flag is shared by
 * every show and cleared when each starts.
 */
package app.reward;

import com.jxzy.task.Manager;
import com.jxzy.task.ui.fragments.TaskMainFragment;

import adapi.AdCallback;
import adapi.AdDisplay;
import adapi.AdLoader;
import adapi.ShowCallback;

import app.task.TaskManager;

import java.util.ArrayList;
import java.util.List;

public class RewardAdAction implements Action {

    // Set when the reward is earned; read when the ad is closed.
    public static boolean rewarded = false;

    /**
     * The flag is cleared before the early returns, so a missing context or loader still leaves it
     * false. The context check also guards saving the source.
     */
    public static void showAd(String source, int type, final TaskMainFragment fragment) {
        setRewarded(false);
        if (fragment.getContext() == null) {
            return;
        }
        TaskManager.saveSource(source, fragment.getContext());
        AdLoader loadAd = Manager.getInstance().getLoadAd();
        if (loadAd == null) {
            return;
        }
        loadAd.load(new AdCallback() {
            @Override
            public void onSuccess(AdDisplay display) {
                display.show(null, new ShowCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onReward(float ecpm) {
                        fragment.ecpm = ecpm;
                        setRewarded(true);
                    }

                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onClose() {

                        // Closing before a reward leaves params untouched; a rewarded close sets
                        // them to ["AdReward", source].
                        if (isRewarded()) {
                            List<String> list = new ArrayList<>();
                            list.add("AdReward");
                            list.add(source);
                            fragment.params.set(list);
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {

            }
        }, type, null, fragment.getActivity());
    }


    /**
     * Returns the value just stored.
     */
    public static boolean setRewarded(boolean rewarded) {
        return RewardAdAction.rewarded = rewarded;
    }

    public static boolean isRewarded() {
        return rewarded;
    }

    @Override
    public void run(TaskMainFragment fragment, String... param) {
        if (param != null && param.length > 0) {
            showAd(param[0], 19, fragment);
        }
    }
}
