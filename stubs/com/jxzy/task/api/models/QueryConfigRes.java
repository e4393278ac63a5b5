// Stand-in for the task SDK (not served): the task configuration and its gold table.
package com.jxzy.task.api.models;

public class QueryConfigRes {
    public static class QueryConfig {
        public String goldRate;
        public String lookAdNum;
        public String taskUrl;
        public String withdrawRuleUrl;
    }

    public static class Gold {
        public String type;
        public String num;
        public String gold;
    }
}
