package com.calrotec.app_real.home;

import android.view.View;

import databinding.FragmentRealHomeBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * This wraps FragmentRealHomeBinding.bind as a single-argument function, so the binding delegate
 * can create the binding from the fragment's view.
 */
public final class RealHomeFragment$ViewBindingFunction extends Lambda<FragmentRealHomeBinding> implements Function1<View, FragmentRealHomeBinding> {
    public static final RealHomeFragment$ViewBindingFunction INSTANCE = new RealHomeFragment$ViewBindingFunction();

    public RealHomeFragment$ViewBindingFunction() {
        super(1);
    }

    @Override
    public final FragmentRealHomeBinding invoke(View p0) {
        return FragmentRealHomeBinding.bind(p0);
    }
}
