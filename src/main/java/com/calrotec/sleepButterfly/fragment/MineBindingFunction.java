package com.calrotec.sleepButterfly.fragment;

import functions.Function1;

import jvminternal.FunctionReferenceImpl;
import jvminternal.Intrinsics;

import android.view.View;

import databinding.FragmentMineBinding;

/**
 * Singleton function object that turns the fragment's root view into a FragmentMineBinding for the
 * binding delegate.
 */
public final class MineBindingFunction extends FunctionReferenceImpl implements Function1<View, FragmentMineBinding> {
    public static final MineBindingFunction INSTANCE;

    public MineBindingFunction() {
        super(1, FragmentMineBinding.class, "bind", "bind(Landroid/view/View;)Lcom/calrotec/sleepButterfly/databinding/FragmentMineBinding;", 0);
    }

    @Override
    public final FragmentMineBinding invoke(View p1) {
        // Rejects a null view before bind is called.
        Intrinsics.checkNotNullParameter(p1, "p0");
        return FragmentMineBinding.bind(p1);
    }

    static{
        INSTANCE = new MineBindingFunction();
    }
}
