// Stand-in for the task SDK (not served): a configuration value, JSON.
package com.jszy.camera.task.api.model;

public class QueryConfigRes {
    public String profileValue;
}
