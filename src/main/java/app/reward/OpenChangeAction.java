package app.reward;

import android.content.Intent;
import android.net.Uri;

import com.jxzy.task.ui.fragments.TaskMainFragment;

public class OpenChangeAction implements Action {
    @Override
    public void run(TaskMainFragment fragment, String... param) {
        Intent intent = new Intent();

        intent.setData(Uri.parse(String.format("activity://%s/change?change=false", fragment.getActivity().getPackageName())));
        fragment.getActivity().startActivity(intent);
    }
}
