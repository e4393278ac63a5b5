package com.calrotec.app_real.mine;

import com.jxzy.task.Manager;
import com.jxzy.task.api.models.BindUserWechatReq;

import ui.permission.ConfirmDialog;

import app.transition.BindUserWechatViewModel;

/**
 * Runs after the user confirms in the unbind dialog; cancelling does nothing.
 */
public final class RealMineFragment$WechatBindCallback implements ConfirmDialog.ConfirmListener {
    
    public final RealMineFragment fragment;
    
    public RealMineFragment$WechatBindCallback(RealMineFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onAgree() {
        BindUserWechatReq request = new BindUserWechatReq();
        request.deviceId = Manager.getInstance().getDeviceId();
        // An empty code is sent, the same as in the fragment's own request.
        request.code = "";
        request.appCode = Manager.getInstance().getAppCode();
        request.setUserId(Manager.getInstance().getUuid());
        // The view model is reached through the fragment's static helper.
        BindUserWechatViewModel viewModel = RealMineFragment.viewModelOf(fragment);
        viewModel.bindUserWechat(request);
    }
    
    @Override
    public void cancel() {
    }
}
