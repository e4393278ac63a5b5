// Stand-in for the task SDK (not served): shows one of the SDK's dialogs as an activity.
package com.jxzy.task.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jxzy.task.ui.dialogs.ShowGetGlobDialog;

public class DialogActivity extends AppCompatActivity {
    public static Intent startIntent(Context context, Class<?> dialog) {
        return new Intent(context, DialogActivity.class).putExtra("dialog", dialog.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setTextSize(20);
        if (ShowGetGlobDialog.class.getName().equals(getIntent().getStringExtra("dialog"))) {
            text.setText(ShowGetGlobDialog.message());
        }
        text.setOnClickListener(v -> finish());
        setContentView(text);
    }
}
