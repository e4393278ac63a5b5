/*
 * Adapts a View to its FragmentMineBinding by calling bind on it, and exposes one shared instance
 * for MineFragment's binding delegate; the view is null-checked first.
 */
package com.calrotec.sleepButterfly.fragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import databinding.FragmentMineBinding;

public final class MineBindingFunction extends Lambda<FragmentMineBinding> implements Function1<View, FragmentMineBinding> {
    public static final MineBindingFunction INSTANCE;

    public MineBindingFunction() {
        super(1);
    }

    @Override
    public final FragmentMineBinding invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return FragmentMineBinding.bind(view);
    }

    static{
        INSTANCE = new MineBindingFunction();
    }
}
