/*
 * Maps URL keys to server addresses. Only "base_url" resolves, and any other key yields an empty
 * string. The base URL is taken from the app.base_url system property when it is set, otherwise
 * from this instance's debug flag, and otherwise from the app-wide flavor.
 */
package app.server;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.picture.AppEnvironment;

public final class ServerUrlConfig {

    public static final Companion Companion = new Companion(null);
    public final boolean debug;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ServerUrlConfig(boolean debug) {
        this.debug = debug;
    }

    public final String getUrl(String urlType) {
        Intrinsics.checkNotNullParameter(urlType, "urlType");
        if (Intrinsics.areEqual(urlType, "base_url")) {
            return getBaseUrl();
        }
        return "";
    }

    // Every flavor currently resolves to the same base URL.
    public final String getBaseUrl() {
        // A run on a development machine points the app at a local backend with -Dapp.base_url.
        String override = System.getProperty("app.base_url");
        if (override != null) {
            return override;
        }
        // A debug instance returns here without looking up the flavor.
        if (this.debug) {
            return "https://server.example/";
        }
        // The flavor comes from the global AppEnvironment config, not from this instance, so that
        // config must be available at this point.
        String flavor = AppEnvironment.INSTANCE.getServerConfig().getFlavor();
        return (!Intrinsics.areEqual(flavor, "sleepButterfly_preview") && Intrinsics.areEqual(flavor, "sleepButterfly")) ? "https://server.example/" : "https://server.example/";
    }
}
