package app.server;

/**
 * Supplies build flavor, debug flag and URL settings to the rest of the app.
 */
public interface ServerConfig {
    String getFlavor();

    boolean isDebug();

    ServerUrlConfig getServerUrlConfig();
}
