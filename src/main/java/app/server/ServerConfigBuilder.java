/*
 * Implements ServerConfig as a mutable holder that is filled in fluently: each with* method stores
 * one field and returns this, so the calls chain. Channel mirrors the flavor and sandbox mirrors
 * the debug flag. The string fields start empty, but serverUrlConfig has no default, so
 * withServerUrlConfig must be called before getServerUrlConfig is read.
 */
package app.server;

import kotlin.jvm.internal.Intrinsics;

public final class ServerConfigBuilder implements ServerConfig {
    public boolean debug;

    public String flavor = "";

    public String buildType = "";

    public String appName = "";

    public ServerUrlConfig serverUrlConfig;

    public ServerConfigBuilder() {
    }

    public final ServerConfigBuilder withBuildType(String buildType) {
        Intrinsics.checkNotNullParameter(buildType, "buildType");
        this.buildType = buildType;
        return this;
    }

    public final ServerConfigBuilder withAppName(String appName) {
        Intrinsics.checkNotNullParameter(appName, "appName");
        this.appName = appName;
        return this;
    }

    @Override
    public String getAppName() {
        return this.appName;
    }

    @Override
    public boolean isInternalBuild() {
        // Only the exact string "release" counts as external, so "debug" and the empty default
        // both report an internal build.
        return !"release".equals(this.buildType);
    }

    @Override
    public String getChannel() {
        return this.flavor;
    }

    @Override
    public boolean isSandbox() {
        return this.debug;
    }

    @Override
    public boolean isDebug() {
        return this.debug;
    }

    /**
     * This single flag drives both isDebug and isSandbox.
     */
    public final ServerConfigBuilder withDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    @Override
    public String getFlavor() {
        return this.flavor;
    }

    public final ServerConfigBuilder withFlavor(String flavor) {
        Intrinsics.checkNotNullParameter(flavor, "flavor");
        this.flavor = flavor;
        return this;
    }

    @Override
    public ServerUrlConfig getServerUrlConfig() {
        ServerUrlConfig serverUrlConfig = this.serverUrlConfig;
        if (serverUrlConfig != null) {
            return serverUrlConfig;
        }
        // This call throws UninitializedPropertyAccessException, so the return below it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("serverUrlConfig");
        return null;
    }

    public final ServerConfigBuilder withServerUrlConfig(ServerUrlConfig serverUrlConfig) {
        Intrinsics.checkNotNullParameter(serverUrlConfig, "serverUrlConfig");
        this.serverUrlConfig = serverUrlConfig;
        return this;
    }
}
