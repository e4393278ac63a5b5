/*
 * Adapts a View to its FragmentHomeBinding by calling the binding's bind method, and exposes one
 * shared instance for HomeFragment's binding delegate; the view argument is null-checked first.
 */
package com.calrotec.sleepButterfly.fragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import databinding.FragmentHomeBinding;

public final class HomeBindingFunction extends Lambda<FragmentHomeBinding> implements Function1<View, FragmentHomeBinding> {
    public static final HomeBindingFunction INSTANCE;

    public HomeBindingFunction() {
        super(1);
    }

    @Override
    public final FragmentHomeBinding invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return FragmentHomeBinding.bind(view);
    }

    static{
        INSTANCE = new HomeBindingFunction();
    }
}
