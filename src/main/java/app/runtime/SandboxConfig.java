/*
 * Holds a mutable static environment mode, ONLINE by default, and answers which mode is currently
 * set.
 */
package app.runtime;

/**
 * 全局开关。
 */
public class SandboxConfig {

    /**
     * 环境
     */
    public static EnvMode mode = EnvMode.ONLINE;

    public enum EnvMode {
        /**
         * 在线
         */
        ONLINE,

        /**
         * 日常
         */
        PRE_SANDBOX,

        /**
         * 沙箱
         */
        SANDBOX
    }

    /**
     * 是否日常或沙箱环境
     */
    public static boolean isNonProduction() {
        // True for PRE_SANDBOX or SANDBOX, so only ONLINE gives false.
        return isPreSandbox() || isSandbox();
    }

    public static boolean isSandbox() {
        return mode == EnvMode.SANDBOX ? true : false;
    }

    public static boolean isPreSandbox() {
        return mode == EnvMode.PRE_SANDBOX ? true : false;
    }


}
