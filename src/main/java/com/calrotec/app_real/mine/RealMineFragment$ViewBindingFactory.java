package com.calrotec.app_real.mine;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import databinding.FragmentRealMineBinding;

/**
 * Turns the fragment's root view into its generated binding for the delegate.
 */
public final class RealMineFragment$ViewBindingFactory extends Lambda<FragmentRealMineBinding> implements Function1<View, FragmentRealMineBinding> {
    
    public static final RealMineFragment$ViewBindingFactory INSTANCE = new RealMineFragment$ViewBindingFactory();
    
    public RealMineFragment$ViewBindingFactory() {
        // The arguments name FragmentRealMineBinding.bind, which takes one argument.
        super(1);
    }
    
    @Override
    public final FragmentRealMineBinding invoke(View p0) {
        // Throws if the delegate ever passes a null view.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return FragmentRealMineBinding.bind(p0);
    }
}
