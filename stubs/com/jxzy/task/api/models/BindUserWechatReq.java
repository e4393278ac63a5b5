// Stand-in for the task SDK (not served): binds WeChat by its login code; an empty code unbinds.
package com.jxzy.task.api.models;

public class BindUserWechatReq extends UserRequest {
    public String code;
}
