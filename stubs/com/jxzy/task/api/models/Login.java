// Stand-in for the task SDK (not served): a login's WeChat code.
package com.jxzy.task.api.models;

public class Login {
    public String code;
}
