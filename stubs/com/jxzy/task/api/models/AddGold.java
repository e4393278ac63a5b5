// Stand-in for the task SDK (not served): a request for gold earned by an ad.
package com.jxzy.task.api.models;

public class AddGold extends UserRequest {
    public float ecpm;
    public String source;
    public String isDouble;
}
