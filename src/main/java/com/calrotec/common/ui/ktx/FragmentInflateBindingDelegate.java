/*
 * Acts as a Kotlin property delegate: getValue binds the fragment's current view on first read and
 * caches the result. Each new binding registers an observer on the view's lifecycle. When the view
 * is destroyed, the observer posts a reset to the main thread, and the next read after that binds
 * the new view.
 */
package com.calrotec.common.ui.ktx;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * A fragment's view binding: made from the fragment's view on first use, and dropped when the view
 * is destroyed.
 */
public final class FragmentInflateBindingDelegate<T extends ViewBinding> {
    /**
     * One handler for all delegates, so every reset runs on the main looper.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Fragment fragment;
    public final Function1<View, T> bind;
    public T binding;

    public FragmentInflateBindingDelegate(Fragment fragment, Function1<View, T> bind) {
        this.fragment = fragment;
        this.bind = bind;
    }

    public T getValue(Object thisRef, KProperty<?> property) {
        if (binding == null) {
            // requireView throws when the fragment has no view, so the property may be read only
            // between view creation and view destruction.
            binding = bind.invoke(fragment.requireView());
            // The observer is tied to this view's lifecycle, so one observer is added for each
            // binding made.
            fragment.getViewLifecycleOwner().getLifecycle().addObserver(new ClearBindingObserver(this));
        }
        return binding;
    }

    public void setBinding(T binding) {
        this.binding = binding;
    }

    public static final class ClearBindingObserver implements DefaultLifecycleObserver {
        public final FragmentInflateBindingDelegate<?> delegate;

        public ClearBindingObserver(FragmentInflateBindingDelegate<?> delegate) {
            this.delegate = delegate;
        }

        public static void clearBinding(FragmentInflateBindingDelegate<?> delegate) {
            resetBinding(delegate);
        }

        public static final void resetBinding(FragmentInflateBindingDelegate<?> delegate) {
            Intrinsics.checkNotNullParameter(delegate, "delegate");
            delegate.setBinding(null);
        }

        @Override // androidx.lifecycle.DefaultLifecycleObserver
        public void onDestroy(LifecycleOwner lifecycleOwner) {
            Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
            // The reset is posted instead of done at once, so code still running in this destroy
            // pass can read the binding; it is set to null on a later main-loop turn.
            FragmentInflateBindingDelegate.mainHandler.post(() -> clearBinding(delegate));
        }
    }
}
