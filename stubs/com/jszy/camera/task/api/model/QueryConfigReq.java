// Stand-in for the task SDK (not served): asks the task configuration of the SDK's app.
package com.jszy.camera.task.api.model;

import com.jxzy.task.Manager;

public class QueryConfigReq {
    public String appCode = Manager.getInstance().getAppCode();
    public String profileKey = "task_config";
}
