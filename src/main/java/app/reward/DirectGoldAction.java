package app.reward;

import com.jxzy.task.Manager;
import com.jxzy.task.api.models.AddGold;
import com.jxzy.task.api.models.AddGoldResult;
import com.jxzy.task.ui.activities.DialogActivity;
import com.jxzy.task.ui.dialogs.ShowGetGlobDialog;
import com.jxzy.task.ui.fragments.TaskMainFragment;

import app.api.GoldApi;

import app.task.TaskManager;

import java.io.IOException;

/**
 * Claims gold without showing an ad. It uses the ecpm and source saved by an earlier ad flow.
 */
public class DirectGoldAction implements Action {
    public static void openGlobDialog(TaskMainFragment fragment) {
        // A fragment that left its screen before the answer came has no screen to open it from.
        if (fragment.isAdded()) {
            fragment.startActivity(DialogActivity.startIntent(fragment.getContext(), ShowGetGlobDialog.class));
        }

    }

    /**
     * This network call blocks; run moves it to the IO thread. The dialog opens on the main thread
     * only when the server returns a body and the fragment is still on its screen. Failures are
     * only logged.
     */
    public static void fetchGold(final TaskMainFragment fragment) {
        AddGold bean = new AddGold();
        bean.appCode = Manager.getInstance().getAppCode();
        bean.ecpm = fragment.ecpm;
        bean.source = TaskManager.getSource(fragment.getContext());
        bean.deviceId = Manager.getInstance().getDeviceId();
        bean.isDouble =  "0";
        bean.setUserId(Manager.getInstance().getUuid());
        try {
            AddGoldResult body = (AddGoldResult) GoldApi.service.addGold(bean).execute().body();
            if (body != null) {

                TaskManager.setCount(body.gold);
                TaskManager.setServerTime(body.serverTime);
                Manager.getInstance().runMain(() -> openGlobDialog(fragment));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run(TaskMainFragment fragment, String... param) {
        Manager.getInstance().runIo(() -> fetchGold(fragment));
    }
}
