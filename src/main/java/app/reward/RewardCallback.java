/*
 * Handles the show events of an ad loaded by GlobRewardAction. On reward it credits gold on the IO
 * thread with the ad's source and ecpm; on close it opens the gold dialog from the fragment. The
 * source and fragment come from the LoadCallback it wraps.
 */
package app.reward;

import androidx.fragment.app.Fragment;

import com.jxzy.task.Manager;
import com.jxzy.task.api.models.AddGold;
import com.jxzy.task.api.models.AddGoldResult;
import com.jxzy.task.ui.activities.DialogActivity;
import com.jxzy.task.ui.dialogs.ShowGetGlobDialog;
import com.jxzy.task.ui.fragments.TaskMainFragment;

import app.api.GoldApi;

import app.task.TaskManager;

import adapi.ShowCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RewardCallback implements ShowCallback {

    public final LoadCallback loadCallback;

    public RewardCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * Sends a blocking request, so it must run off the main thread. On a non-null body it stores
     * the new gold count and server time, then sets the fragment's params to ["allQuery", source]
     * on the main thread. An IOException is only printed; a null body changes nothing.
     */
    public static void addGold(final String source, float ecpm,final TaskMainFragment fragment) {
        AddGold bean = new AddGold();
        bean.appCode = Manager.getInstance().getAppCode();
        bean.source = source;
        bean.ecpm = ecpm;
        bean.deviceId = Manager.getInstance().getDeviceId();
        bean.isDouble =  "0";
        bean.setUserId(Manager.getInstance().getUuid());
        try {
            AddGoldResult body = (AddGoldResult) GoldApi.service.addGold(bean).execute().body();
            if (body != null) {

                TaskManager.setCount(body.gold);
                TaskManager.setServerTime(body.serverTime);
                List<String> list = new ArrayList<>();
                list.add("allQuery");
                list.add(source);
                Manager.getInstance().runMain(()-> fragment.params.set(list));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onClose() {

        Fragment fragment = loadCallback.fragment;

        fragment.startActivity(DialogActivity.startIntent(fragment.getContext(), ShowGetGlobDialog.class));
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onReward(float ecpm) {
        Manager.getInstance().runIo(() -> addGold(loadCallback.source, ecpm,loadCallback.fragment));

    }
}
