// Stand-in for the task SDK (not served): its red-packet page.
package com.jxzy.task.ui.activities;

public class RedPacketActivity extends FistActivity {
}
