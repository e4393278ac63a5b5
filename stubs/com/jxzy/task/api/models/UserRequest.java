// Stand-in for the task SDK (not served): what every request of the SDK's models carries.
package com.jxzy.task.api.models;

public class UserRequest {
    public String appCode;
    public String deviceId;
    public long userId;

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
