/*
 * Runs a WeChat Pay request from a JSON order passed in the "params" intent extra and reports the
 * outcome on the app's event bus. onCreate builds the IWXAPI from the app id in preferences and
 * hands it the launching intent, so the SDK can call back onResp. If WeChat is installed it starts
 * the payment, and otherwise it shows a toast and closes. onNewIntent passes later intents to the
 * same api, and onResp turns a payment response's error code into a PayResultEvent and closes the
 * screen. The api field must be set in onCreate before the other methods run.
 */
package com.calrotec.sleepButterfly.wxapi;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.picture.PreferenceStore;
import app.picture.ToastHelper;

import com.calrotec.common.model.PayResultEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import eventbus.AppViewModelProvider;
import eventbus.EventBusCore;

public final class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    public static final Companion Companion = new Companion(null);
    public IWXAPI api;
    public String pendingParams;

    public static final String payCodeKey = "wxPayCode";

    /**
     * Missing JSON keys become empty strings through optString rather than failing. The screen
     * finishes at once if the JSON is malformed or sendReq returns false. If the request was sent,
     * the screen stays open until onResp closes it.
     */
    public final void startWxPay(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            PayReq payReq = new PayReq();
            payReq.appId = PreferenceStore.getInstance().getString("wx_app_id");
            payReq.partnerId = jSONObject.optString("partnerid");
            payReq.prepayId = jSONObject.optString("prepayid");
            payReq.packageValue = jSONObject.optString("package");
            payReq.nonceStr = jSONObject.optString("noncestr");
            payReq.timeStamp = jSONObject.optString("timestamp");
            payReq.sign = jSONObject.optString("sign");
            IWXAPI iwxapi = api;
            Intrinsics.checkNotNull(iwxapi);
            if (!iwxapi.sendReq(payReq))
                finish();
        } catch (JSONException e) {
            finish();
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The true argument is the SDK's signature-check flag.
        api = WXAPIFactory.createWXAPI(this, PreferenceStore.getInstance().getString("wx_app_id"), true);
        if (api != null)
            api.handleIntent(getIntent(), this);
        IWXAPI iwxapi = api;
        Intrinsics.checkNotNull(iwxapi);
        // Returning right after startWxPay keeps the activity alive to receive the result. Every
        // other path falls through to finish.
        if (iwxapi.isWXAppInstalled()) {
            String params = getIntent().getStringExtra("params");
            if (params != null) {
                startWxPay(params);
                return;
            } else if(pendingParams != null){
                startWxPay(pendingParams);
                return;
            }
        } else {
            ToastHelper.INSTANCE.show("抱歉，您未安装微信", null);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the newest one rather than
        // the launch intent.
        setIntent(intent);
        IWXAPI iwxapi = api;
        Intrinsics.checkNotNull(iwxapi);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        Intrinsics.checkNotNullParameter(resp, "resp");
        // Only responses of type 5 are posted and close the screen; responses of any other type
        // leave it open.
        if (resp.getType() == 5) {
            PayResultEvent event = new PayResultEvent(resp.errCode);
            // The event is posted under the PayResultEvent class name as its key and carries the
            // raw errCode, so subscribers decide what success or cancellation means.
            AppViewModelProvider.INSTANCE.getViewModel(EventBusCore.class).post(PayResultEvent.class.getName(), event, 0L);
            finish();
        }
    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
