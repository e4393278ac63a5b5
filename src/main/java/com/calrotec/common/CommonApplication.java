/*
 * Application entry point that prepares process-wide state. attachBaseContext sets up multidex,
 * the preference store and startup tasks. onCreate then publishes the context and this instance
 * through two static not-null delegates and builds the server configuration. Companion reads and
 * writes those delegates, so its getters work only after onCreate has run. The class also supplies
 * the CameraX configuration when the camera library asks for it.
 */
package com.calrotec.common;

import app.server.ServerConfig;
import app.server.ServerConfigBuilder;
import app.server.ServerUrlConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.Utils;

import app.picture.PreferenceStore;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import startup.StartupInitializer;

public class CommonApplication extends Application implements CameraXConfig.Provider {

    /**
     * This is a Kotlin notNull delegate. Reading it before Companion.setContext has stored a value
     * throws IllegalStateException.
     */
    public static final ReadWriteProperty<Object, Context> contextDelegate = Delegates.INSTANCE.notNull();

    public static final ReadWriteProperty<Object, CommonApplication> instanceDelegate = Delegates.INSTANCE.notNull();

    /**
     * Stays null until initAppConfig runs in onCreate. Until then getAppConfig throws.
     */
    public ServerConfig appConfig;

    public static final Companion Companion = new Companion(null);

    public static final String TAG = "CommonApplication";

    public static final ReadWriteProperty getContextDelegate() {
        return contextDelegate;
    }

    public static final ReadWriteProperty getInstanceDelegate() {
        return instanceDelegate;
    }

    /**
     * The builder object itself is stored as appConfig before the with-calls are chained on it,
     * and the chain's return value is discarded. The stored config therefore reflects those
     * settings only if the with-methods change the builder in place.
     */
    public final void initAppConfig() {
        ServerConfigBuilder builder = new ServerConfigBuilder();
        setAppConfig(builder);
        builder.withDebug(false).withServerUrlConfig(new ServerUrlConfig(false)).withBuildType("release");
    }

    @Override
    public void attachBaseContext(Context context) {
        // Runs before onCreate, so the initializers called here must not read Companion.getContext
        // or getInstance, which are set later.
        super.attachBaseContext(context);
        MultiDex.install(this);
        PreferenceStore.getInstance().init(this);
        StartupInitializer.INSTANCE.init(this);
    }

    @Override
    public CameraXConfig getCameraXConfig() {

        // Uses Camera2 defaults, with camera work run on the coroutine IO dispatcher wrapped as an
        // Executor.
        CameraXConfig config = CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
                .setCameraExecutor(ExecutorsKt.asExecutor(Dispatchers.getIO()))
                .setMinimumLoggingLevel(6)
                .build();

        Intrinsics.checkNotNullExpressionValue(config, "fromConfig(Camera2Config…ROR)\n            .build()");
        return config;
    }

    public ServerConfig getAppConfig() {
        ServerConfig serverConfig = appConfig;
        if (serverConfig != null) {
            return serverConfig;
        }
        // Throws UninitializedPropertyAccessException, so the return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("appConfig");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Context and instance are published first so that code run by the later init calls can
        // read them.
        Companion.initContext(Companion, this);
        Companion.setInstance(this);
        Utils.init(this);
        initAppConfig();
    }

    public final void setAppConfig(@NonNull ServerConfigBuilder serverConfigBuilder) {
        Intrinsics.checkNotNullParameter(serverConfigBuilder, "appConfig");
        appConfig = serverConfigBuilder;
    }

    public static final class Companion {
        /**
         * Property metadata handed to the delegates, where index 0 is context and index 1 is
         * instance. Each getter and setter must pass the matching index.
         */
        public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(Companion.class, "context", "getContext()Landroid/content/Context;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Companion.class, "instance", "getInstance()Lcom/calrotec/common/CommonApplication;", 0))};

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final void initContext(Companion companion, Context context) {
            companion.setContext(context);
        }

        public final CommonApplication getInstance() {
            return (CommonApplication) CommonApplication.getInstanceDelegate().getValue(this, $$delegatedProperties[1]);
        }

        public final Context getContext() {
            return (Context) CommonApplication.getContextDelegate().getValue(this, $$delegatedProperties[0]);
        }

        public final void setInstance(CommonApplication commonApplication) {
            Intrinsics.checkNotNullParameter(commonApplication, "<set-?>");
            CommonApplication.getInstanceDelegate().setValue(this, $$delegatedProperties[1], commonApplication);
        }

        public final void setContext(Context context) {
            CommonApplication.getContextDelegate().setValue(this, $$delegatedProperties[0], context);
        }
    }
}
