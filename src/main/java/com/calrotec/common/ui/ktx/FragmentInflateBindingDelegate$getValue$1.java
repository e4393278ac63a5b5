package com.calrotec.common.ui.ktx;

import binding.ClearBindingTask;
import binding.FragmentBindingDelegate;

import internal.Intrinsics;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer that clears a fragment's binding when the owner is destroyed.
 */
public final class FragmentInflateBindingDelegate$getValue$1 implements DefaultLifecycleObserver {

    public static void clearBinding(FragmentBindingDelegate delegate) {
        onDestroy$lambda0(delegate);
    }

    public static final void onDestroy$lambda0(FragmentBindingDelegate delegate) {
        Intrinsics.checkNotNullParameter(delegate, "this$0");
        FragmentBindingDelegate.access$setBinding(delegate, null);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        // Clearing is posted to the main handler instead of done inline, so it runs after the
        // current destroy callback finishes.
        FragmentBindingDelegate.access$getMainHandler(null).post(new ClearBindingTask(null));
    }
}
