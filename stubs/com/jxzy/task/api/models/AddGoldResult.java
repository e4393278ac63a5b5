// Stand-in for the task SDK (not served): the gold added, the user's gold now, and the server's
// time (millis).
package com.jxzy.task.api.models;

public class AddGoldResult {
    public int gold;
    public long myGold;
    public long serverTime;
}
