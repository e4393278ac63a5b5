/*
 * Settings-style screen whose buttons open the privacy policy, the user agreement, the about page
 * and the personalisation screen. Its views come from a binding delegate fed by
 * MineBindingFunction. All listeners are set in initViews, and loadData does nothing.
 */
package com.calrotec.sleepButterfly.fragment;

import com.calrotec.common.ui.ktx.FragmentInflateBindingDelegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentActivity;

import com.calrotec.common.activity.AboutActivity;
import com.calrotec.common.activity.PrivacyActivity;
import com.calrotec.sleepButterfly.activity.IndividuationActivity;

import base.BaseFragment;

import kotlin.reflect.KProperty;

import databinding.FragmentMineBinding;

public final class MineFragment extends BaseFragment {

    public final FragmentInflateBindingDelegate<FragmentMineBinding> bindingDelegate =
            new FragmentInflateBindingDelegate<>(this, MineBindingFunction.INSTANCE);

    public MineFragment() {
        super(2131492950);
    }

    public final FragmentMineBinding getBinding(){
        return (FragmentMineBinding) bindingDelegate.getValue(this, bindingDelegates[0]);
    }

    @Override
    public void initViews() {
        // The privacy policy button passes 1 to PrivacyActivity.start and the user agreement
        // button passes 0; these two values are the only difference between the handlers.
        getBinding().privacyPolicy.setOnClickListener(v -> {
            // requireActivity throws IllegalStateException if the fragment is no longer attached,
            // so the click is only handled while attached.
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            PrivacyActivity.Companion.start(1, activity);
        });
        getBinding().userAgreement.setOnClickListener(v -> {
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            PrivacyActivity.Companion.start(0, activity);
        });
        // About and personalisation start without being handed the activity.
        getBinding().about.setOnClickListener(v -> AboutActivity.Companion.start());

        getBinding().individuation.setOnClickListener(v -> IndividuationActivity.Companion.start());
    }

    @Override
    public void loadData() {

    }


    /**
     * Holds the one property reference that getBinding passes to the delegate.
     */
    public static final KProperty<Object>[] bindingDelegates = new KProperty[] {Reflection.property1(new PropertyReference1Impl(MineFragment.class, "binding", "getBinding()Lcom/calrotec/sleepButterfly/databinding/FragmentMineBinding;", 0))};
}
