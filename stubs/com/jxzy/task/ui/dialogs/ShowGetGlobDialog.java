// Stand-in for the task SDK (not served): the "gold received" dialog, with the gold the server
// last reported.
package com.jxzy.task.ui.dialogs;

import app.task.TaskManager;

public class ShowGetGlobDialog {
    public static String message() {
        return "恭喜获得 " + TaskManager.getCount() + " 金币";
    }
}
