package com.calrotec.app_real.mine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.calrotec.app_real.model.event.RefreshUserInfoEvent;
import com.calrotec.common.api.base.BaseResponse;

import app.picture.ToastHelper;

import eventbus.AppViewModelProvider;
import eventbus.EventBusCore;

/**
 * One shared instance handles every unbind result and keeps no state.
 */
public final class RealMineFragment$UnbindResponseHandler extends Lambda implements Function1 {
    
    public static final RealMineFragment$UnbindResponseHandler INSTANCE = new RealMineFragment$UnbindResponseHandler();
    
    public RealMineFragment$UnbindResponseHandler() {
        super(1);
    }
    
    @Override
    public Object invoke(Object response) {
        // The cast assumes the result is a BaseResponse with Boolean data.
        handleUnbindResult((BaseResponse) response);
        return Unit.INSTANCE;
    }
    
    public final void handleUnbindResult(BaseResponse<Boolean> baseResponse) {
        // Success needs both the success flag and true data; null data counts as a failure.
        if (baseResponse.getSucc() && Boolean.TRUE.equals(baseResponse.getData())) {
            ToastHelper.INSTANCE.showCustomToast("解除成功");
            RefreshUserInfoEvent event = new RefreshUserInfoEvent(true);
            EventBusCore eventBus = AppViewModelProvider.INSTANCE.getViewModel(EventBusCore.class);
            String eventName = RefreshUserInfoEvent.class.getName();
            Intrinsics.checkNotNullExpressionValue(eventName, "T::class.java.name");
            // Tells other screens to reload the user info; 0 posts with no delay.
            eventBus.post(eventName, event, 0L);
        } else {
            ToastHelper.INSTANCE.showCustomToast("解除失败");
        }
    }
}
