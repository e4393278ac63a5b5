package com.calrotec.app_real.mine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

/**
 * Returns the fragment that owns the view model store.
 */
public final class RealMineFragment$FragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;
    
    public RealMineFragment$FragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    
    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
