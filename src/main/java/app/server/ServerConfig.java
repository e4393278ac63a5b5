package app.server;

/**
 * Supplies build flavor, debug flag and URL settings to the rest of the app.
 */
public interface ServerConfig {
    String getFlavor();

    boolean isDebug();

    ServerUrlConfig getServerUrlConfig();

    String getAppName();

    /** Any build type other than "release". */
    boolean isInternalBuild();

    /** The distribution channel, which is the flavor. */
    String getChannel();

    /** Debug builds pay in the sandbox. */
    boolean isSandbox();
}
