/*
 * Home screen with four feature buttons, whose views come from a binding delegate fed by
 * HomeBindingFunction. Each tap goes through openFeature, which records the chosen feature code in
 * FakefunStore and then opens the matching screen. After that, the tap logs an analytics event.
 */
package com.calrotec.sleepButterfly.fragment;

import com.calrotec.common.ui.ktx.FragmentInflateBindingDelegate;

import app.analytics.EventTracker;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.bgchange.FakefunStore;

import com.calrotec.sleepButterfly.activity.CameraActivity;
import com.calrotec.sleepButterfly.activity.TemplateListActivity;

import app.fakefun.EnterType;

import base.BaseFragment;

import kotlin.reflect.KProperty;

import databinding.FragmentHomeBinding;

public final class HomeFragment extends BaseFragment {

    public final FragmentInflateBindingDelegate<FragmentHomeBinding> bindingDelegate =
            new FragmentInflateBindingDelegate<>(this, HomeBindingFunction.INSTANCE);

    public HomeFragment() {
        super(2131492949);
    }

    public final FragmentHomeBinding getBinding(){
        // Index 0 of bindingDelegates is the only property reference; the delegate gets the
        // binding through HomeBindingFunction.
        return (FragmentHomeBinding) bindingDelegate.getValue(this, bindingDelegates[0]);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {
        // Each listener opens the feature first and only then logs its analytics event, so the
        // event is logged even if the next screen is only queued.
        getBinding().photoUpColor.setOnClickListener(v -> {
            openFeature(EnterType.PHOTO_UP_COLOR_CODE);
            EventTracker.trackCartoonFace( "老照片上色加载动画");
        });
        getBinding().replaceBg.setOnClickListener(v -> {
            openFeature(EnterType.REPLACE_BG_CODE);
            EventTracker.trackHuePhoto( "替换背景加载动画");
        });
        getBinding().changeLips.setOnClickListener(v -> {
            openFeature(EnterType.CHANGE_LIPS_CODE);
            EventTracker.trackHuePhoto( "试唇色加载动画");
        });
        getBinding().photoFilter.setOnClickListener(v -> {
            openFeature(EnterType.PHOTO_FILTER_CODE);
            EventTracker.trackHuePhoto( "精美滤镜加载动画");
        });
    }


    /**
     * The code is stored before the next screen starts. REPLACE_BG_CODE leads to the template
     * list, and every other type leads to the camera screen.
     */
    public final void openFeature(EnterType type){
        FakefunStore.INSTANCE.setFakefunEnterType(type.getCode());
        if (type == EnterType.REPLACE_BG_CODE)
            TemplateListActivity.Companion.start();
        else
            CameraActivity.Companion.start();
    }


    /**
     * Single-element array of property references used as the metadata argument to the binding
     * delegate's getValue.
     */
    public static final KProperty<Object>[] bindingDelegates = new KProperty[] {Reflection.property1(new PropertyReference1Impl(HomeFragment.class, "binding", "getBinding()Lcom/calrotec/sleepButterfly/databinding/FragmentHomeBinding;", 0))};
}
