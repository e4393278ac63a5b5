// Stand-in for the task SDK (not served): asks the user's sign state; the user is the SDK's.
package com.jszy.camera.task.api.model;

import com.jxzy.task.Manager;

public class QueryUserSignReq {
    public String appCode = Manager.getInstance().getAppCode();
    public String userId = String.valueOf(Manager.getInstance().getUuid());
}
