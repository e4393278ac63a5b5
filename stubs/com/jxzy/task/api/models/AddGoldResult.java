// Stand-in for the task SDK (not served): the gold added, and the user's gold now.
package com.jxzy.task.api.models;

public class AddGoldResult {
    public int gold;
    public long myGold;
}
