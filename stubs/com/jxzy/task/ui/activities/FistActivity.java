// Stand-in for the task SDK (not served): its first-launch page, hosting the task page.
package com.jxzy.task.ui.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jxzy.task.ui.fragments.TaskMainFragment;

public class FistActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.content + 1);
        setContentView(content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(content.getId(), new TaskMainFragment(), "task").commitNow();
        }
    }
}
