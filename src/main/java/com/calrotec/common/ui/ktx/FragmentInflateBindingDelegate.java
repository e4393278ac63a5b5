package com.calrotec.common.ui.ktx;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * A fragment's view binding: made from the fragment's view on first use, and dropped when the view
 * is destroyed.
 */
public final class FragmentInflateBindingDelegate<T extends ViewBinding> {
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
            binding = bind.invoke(fragment.requireView());
            fragment.getViewLifecycleOwner().getLifecycle().addObserver(new FragmentInflateBindingDelegate$getValue$1(this));
        }
        return binding;
    }

    public void setBinding(T binding) {
        this.binding = binding;
    }
}
