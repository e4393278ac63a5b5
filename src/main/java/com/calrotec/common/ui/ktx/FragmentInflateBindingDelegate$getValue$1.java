package com.calrotec.common.ui.ktx;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer that clears a fragment's binding when the owner is destroyed.
 */
public final class FragmentInflateBindingDelegate$getValue$1 implements DefaultLifecycleObserver {
    public final FragmentInflateBindingDelegate<?> this$0;

    public FragmentInflateBindingDelegate$getValue$1(FragmentInflateBindingDelegate<?> delegate) {
        this.this$0 = delegate;
    }

    public static void clearBinding(FragmentInflateBindingDelegate<?> delegate) {
        onDestroy$lambda0(delegate);
    }

    public static final void onDestroy$lambda0(FragmentInflateBindingDelegate<?> delegate) {
        Intrinsics.checkNotNullParameter(delegate, "this$0");
        delegate.setBinding(null);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        // Clearing is posted to the main handler instead of done inline, so it runs after the
        // current destroy callback finishes.
        FragmentInflateBindingDelegate.mainHandler.post(() -> clearBinding(this$0));
    }
}
