/*
 * Builds the account page of the app: it shows the user's name, a fixed round avatar, the VIP
 * state and links to policy, terms, orders, refund, contact and about screens. The constructor
 * prepares a view binding delegate and a lazily created BindUserWechatViewModel scoped to this
 * fragment itself. initViews wires the clicks, and refreshVipState redraws the VIP area on every
 * onResume and on every RefreshUserInfoEvent. For a VIP user, the subscribe button opens a confirm
 * dialog, and agreeing sends a request through the ViewModel. Its result reaches
 * UnbindResponseHandler, which shows a toast and, on success, posts RefreshUserInfoEvent, so the
 * page redraws itself. Shared values come from PreferenceStore keys such as "user_info",
 * "isStrategyA", "isPayUrlA", "isPayUrlB" and "refund_url".
 */
package com.calrotec.app_real.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import base.BaseFragment;

import com.calrotec.app_real.R;
import com.calrotec.app_real.activity.PayWebViewActivity;
import com.calrotec.app_real.activity.RealCommonWebActivity;
import com.calrotec.app_real.model.event.RefreshUserInfoEvent;
import com.calrotec.app_real.order.activity.RealBoughtOrderActivity;
import com.calrotec.common.activity.AboutActivity;
import com.calrotec.common.activity.PrivacyActivity;
import com.calrotec.common.model.UserInfoModel;
import com.jxzy.task.Manager;
import com.jxzy.task.api.models.BindUserWechatReq;

import databinding.FragmentRealMineBinding;

import com.calrotec.common.ui.ktx.FragmentInflateBindingDelegate;
import com.calrotec.common.api.base.BaseResponse;

import eventbus.AppViewModelProvider;
import eventbus.EventBusCore;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.size.Scale;
import coil.transform.CircleCropTransformation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import app.page.PageType;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import app.picture.PreferenceStore;
import app.picture.ToastHelper;
import util.VipStatus;

import app.transition.BindUserWechatViewModel;
import ui.permission.ConfirmDialog;

/**
 * 我的页面
 */
public final class RealMineFragment extends BaseFragment implements View.OnClickListener {
    
    /**
     * Holds a single property reference; getBinding passes element 0 to the binding delegate as
     * the property being read.
     */
    public static final KProperty<Object>[] delegatedProperties = new KProperty[]{
            Reflection.property1(
                new PropertyReference1Impl(RealMineFragment.class, "binding", "getBinding()Lcom/calrotec/app_real/databinding/FragmentRealMineBinding;", 0)
            )
    };
    /**
     * Produces the FragmentRealMineBinding through ViewBindingFactory, which binds the fragment's
     * existing view rather than inflating a new layout.
     */
    public final FragmentInflateBindingDelegate<FragmentRealMineBinding> bindingDelegate;
    /**
     * Not resolved until getViewModel is first called; the ViewModel then lives in this fragment's
     * own ViewModelStore.
     */
    public final Lazy viewModelDelegate;
    public final UserInfoModel userInfo;
    
    public RealMineFragment() {
        // The layout id goes to BaseFragment, and the binding delegate later binds the view built
        // from it.
        super(R.layout.fragment_real_mine);
        this.bindingDelegate = new FragmentInflateBindingDelegate<>(this, ViewBindingFactory.INSTANCE);
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // The owner is computed once and without locking. The same Lazy is handed to both the
        // store supplier and the factory supplier, so both see one owner, which is this fragment.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(fragmentSupplier));
        // Combines the store supplier and the factory supplier into a Lazy that creates or fetches
        // the BindUserWechatViewModel on first access.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BindUserWechatViewModel.class),
            new ViewModelStoreSupplier(ownerLazy),
            new ViewModelFactorySupplier(this, ownerLazy)
        );
        // Read once at construction; if the stored object is absent this is null and initViews
        // shows no name.
        this.userInfo = PreferenceStore.getInstance().getObject("user_info", UserInfoModel.class);
    }
    
    /**
     * Each call goes through the delegate with the "binding" property reference.
     */
    public final FragmentRealMineBinding getBinding() {
        return (FragmentRealMineBinding) bindingDelegate.getValue(this, delegatedProperties[0]);
    }
    
    /**
     * The first call creates the ViewModel in the store; later calls return the same instance.
     */
    public final BindUserWechatViewModel getViewModel() {
        return (BindUserWechatViewModel) viewModelDelegate.getValue();
    }
    
    @Override
    public void initViews() {
        View tvOpenVip = getBinding().tvOpenVip;
        Intrinsics.checkNotNullExpressionValue(tvOpenVip, "binding.tvOpenVip");
        // The subscribe button gets its own listener instead of this fragment, so it has the
        // confirm dialog and the one-second click lockout.
        tvOpenVip.setOnClickListener(new OpenVipClickListener(tvOpenVip, this));
        getBinding().tvRealPolicy.setOnClickListener(this);
        getBinding().tvRealServiceTerms.setOnClickListener(this);
        getBinding().tvRealOrder.setOnClickListener(this);
        getBinding().tvRealRefund.setOnClickListener(this);
        getBinding().tvRealContactUs.setOnClickListener(this);
        getBinding().tvRealAbout.setOnClickListener(this);
        // With no stored user, the name field is set to an empty string.
        getBinding().tvRealName.setText(userInfo == null ? "" : userInfo.getName());
        ImageView ivRealAvatar = getBinding().ivRealAvatar;
        Intrinsics.checkNotNullExpressionValue(ivRealAvatar, "binding.ivRealAvatar");
        // The avatar always shows the bundled logo, never a user picture; it is also used as the
        // placeholder, so nothing blank shows while the request loads.
        Integer logo = com.calrotec.common.R.mipmap.mine_logo;
        ImageLoader loader = Coil.imageLoader(ivRealAvatar.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(ivRealAvatar.getContext())
            .data(logo)
            .placeholder(logo)
            .target(ivRealAvatar);
        // The circle crop with FILL scaling makes the square logo fill the view as a round avatar.
        builder.transformations(new CircleCropTransformation());
        builder.scale(Scale.FILL);
        // enqueue loads asynchronously; Coil draws the result into ivRealAvatar when it is ready.
        loader.enqueue(builder.build());
    }
    
    @Override
    public void onClick(View view) {
        // Chooses a branch by view id. The policy, terms and contact rows all open
        // PrivacyActivity, with codes 1, 0 and 2 in that order.
        Intrinsics.checkNotNullParameter(view, "view");
        // Follows the same steps as OpenVipClickListener but shows no confirm dialog and has no
        // click lockout.
        if (view.getId() == R.id.tv_open_vip) {
            if (VipStatus.INSTANCE.isVip()) {
                BindUserWechatReq request = new BindUserWechatReq();
                request.deviceId = Manager.getInstance().getDeviceId();
                request.code = "";
                request.appCode = Manager.getInstance().getAppCode();
                request.setUserId(Manager.getInstance().getUuid());
                getViewModel().bindUserWechat(request);
            } else {
                // Records the MINE page label as the order entrance before the payment page opens.
                PreferenceStore.getInstance().putString("tracker_order_entrance", PageType.MINE.getLabel());
                // When isStrategyA is true the URL comes from "isPayUrlA", otherwise from
                // "isPayUrlB".
                boolean strategyA = PreferenceStore.getInstance().getBoolean("isStrategyA");
                String payUrl = strategyA
                    ? PreferenceStore.getInstance().getString("isPayUrlA")
                    : PreferenceStore.getInstance().getString("isPayUrlB");
                // Throws at this point if the chosen stored URL is null, so the payment page is
                // never started with a null URL.
                Intrinsics.checkNotNullExpressionValue(payUrl, 
                    strategyA
                        ? "get().getString(MMKVConstants.PAY_URL_A)" 
                        : "get().getString(MMKVConstants.PAY_URL_B)");
                PayWebViewActivity.Companion.startPayWebView(payUrl, "MAIN_ACTIVITY");
            }
        } else if (view.getId() == R.id.tv_real_policy) {
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            FragmentActivity policyActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(policyActivity, "requireActivity()");
            PrivacyActivity.Companion.start(1, policyActivity);
        } else if (view.getId() == R.id.tv_real_service_terms) {
            FragmentActivity termsActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(termsActivity, "requireActivity()");
            PrivacyActivity.Companion.start(0, termsActivity);
        } else if (view.getId() == R.id.tv_real_order) {
            RealBoughtOrderActivity.Companion.start();
        } else if (view.getId() == R.id.tv_real_refund) {
            // A null refund URL throws at the check below before RealCommonWebActivity is started;
            // the page title is "退款服务".
            String refundUrl = PreferenceStore.getInstance().getString("refund_url");
            Intrinsics.checkNotNullExpressionValue(refundUrl, "get().getString(MMKVConstants.REFUND_URL)");
            RealCommonWebActivity.Companion.start("退款服务", refundUrl);
        } else if (view.getId() == R.id.tv_real_contact_us) {
            FragmentActivity contactActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(contactActivity, "requireActivity()");
            PrivacyActivity.Companion.start(2, contactActivity);
        } else if (view.getId() == R.id.tv_real_about) {
            // Opens AboutActivity with an explicit intent from the fragment's context.
            startActivity(new Intent(requireContext(), AboutActivity.class));
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on every resume, so a VIP change made on another screen, such as the payment
        // page, shows up on return.
        refreshVipState();
    }
    
    @Override
    public void loadData() {
        // Event callback; each RefreshUserInfoEvent makes the page run refreshVipState again.
        final class RefreshHandler extends Lambda implements Function1 {
            public RefreshHandler() {
                super(1);
            }
            
            @Override
            public Object invoke(Object event) {
                // The cast throws if anything other than a RefreshUserInfoEvent arrives.
                Intrinsics.checkNotNullParameter((RefreshUserInfoEvent) event, "it");
                refreshFragment(RealMineFragment.this);
                return Unit.INSTANCE;
            }
        }
        
        RefreshHandler handler = new RefreshHandler();
        // Main.immediate runs the handler at once when the event is posted on the main thread,
        // instead of queuing it.
        CoroutineDispatcher currentScheduler = Dispatchers.getMain().getImmediate();
        EventBusCore eventBus = AppViewModelProvider.INSTANCE.getViewModel(EventBusCore.class);
        // The class name is the event key; UnbindResponseHandler posts under this same name, which
        // links the two ends.
        String eventName = RefreshUserInfoEvent.class.getName();
        Intrinsics.checkNotNullExpressionValue(eventName, "T::class.java.name");
        // Delivery happens only while the fragment is at least STARTED.
        eventBus.observeEvent(this, eventName, Lifecycle.State.STARTED, currentScheduler, false, handler);
        // Every value the bind-result LiveData emits goes to the shared UnbindResponseHandler.
        getViewModel().getBindResult().observe(this, (o) -> dispatchChange(UnbindResponseHandler.INSTANCE, o));
    }
    
    /**
     * Runs the given handler with the emitted value and adds no other logic.
     */
    public static final void dispatchChange(Function1 handler, Object data) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        handler.invoke(data);
    }
    
    /**
     * Static entry point that RefreshHandler uses to call refreshVipState on this fragment.
     */
    public static final void refreshFragment(RealMineFragment $this) {
        $this.refreshVipState();
    }
    
    /**
     * Static access to the ViewModel, used by WechatBindCallback.
     */
    public static final BindUserWechatViewModel viewModelOf(RealMineFragment fragment) {
        return fragment.getViewModel();
    }
    
    /**
     * Reads "user_info" again on every call, unlike the userInfo field, so it reflects the latest
     * stored expiry. For example, an invalid time "X Y" is split on spaces, "X" is kept, and the
     * text becomes "到期时间：X".
     */
    public final void refreshVipState() {
        if (VipStatus.INSTANCE.isVip()) {
            UserInfoModel storedUser = PreferenceStore.getInstance().getObject("user_info", UserInfoModel.class);
            if (storedUser != null) {
                String expireTime = storedUser.getInvalidTime();
                String invalidTime = storedUser.getInvalidTime();
                if (invalidTime != null) {
                    // The limit is 0, so the split has no limit; a value with no space is kept
                    // whole as element 0.
                    expireTime = (String) StringsKt.split(invalidTime, new String[]{" "}, false, 0).get(0);
                }
                getBinding().tvExpireTime.setText("到期时间：" + expireTime);
            }
            // For VIP users the button changes from subscribe to "解除签约".
            getBinding().tvOpenVip.setText("解除签约");
            ImageView vipIcon = getBinding().ivVip;
            // The icon is only changed when it is not already visible.
            if (vipIcon.getVisibility() == View.VISIBLE) {
                return;
            }
            vipIcon.setVisibility(View.VISIBLE);
            return;
        }
        // For users who are not VIP, the expiry line becomes a promotional message and the button
        // reads "立即订阅".
        getBinding().tvExpireTime.setText("解锁所有功能，永久纯净无广告");
        getBinding().tvOpenVip.setText("立即订阅");
        ImageView vipIcon = getBinding().ivVip;
        if (vipIcon.getVisibility() != View.VISIBLE) {
            return;
        }
        // GONE, so the icon takes up no space for users who are not VIP.
        vipIcon.setVisibility(View.GONE);
    }

    /**
     * Single shared instance that maps the fragment's root view to its binding through
     * FragmentRealMineBinding.bind.
     */
    public static final class ViewBindingFactory extends Lambda<FragmentRealMineBinding> implements Function1<View, FragmentRealMineBinding> {

        public static final ViewBindingFactory INSTANCE = new ViewBindingFactory();

        public ViewBindingFactory() {
            super(1);
        }

        @Override
        public final FragmentRealMineBinding invoke(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            return FragmentRealMineBinding.bind(view);
        }
    }

    /**
     * Owner producer that returns the fragment it was given; this is what ties the ViewModel's
     * scope to this fragment.
     */
    public static final class FragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
        public final Fragment fragment;

        public FragmentSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            return this.fragment;
        }
    }

    /**
     * Casts the producer's result to ViewModelStoreOwner; a result that is not an owner throws
     * ClassCastException.
     */
    public static final class ViewModelOwnerSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
        public final Function0 ownerProducer;
        public ViewModelOwnerSupplier(Function0 function0) {
            super(0);
            this.ownerProducer = function0;
        }

        @Override
        public final ViewModelStoreOwner invoke() {
            return (ViewModelStoreOwner) this.ownerProducer.invoke();
        }
    }

    public static final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final Lazy ownerLazy;
        public ViewModelStoreSupplier(Lazy lazy) {
            super(0);
            this.ownerLazy = lazy;
        }

        @Override
        public final ViewModelStore invoke() {
            // Fetches the store from the owner held by the shared Lazy, which resolves it on first
            // use.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
            return viewModelStore;
        }
    }

    public static final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory>
            implements Function0<ViewModelProvider.Factory> {
        public final Fragment fragment;
        public final Lazy ownerLazy;
        public ViewModelFactorySupplier(Fragment fragment, Lazy lazy) {
            super(0);
            this.fragment = fragment;
            this.ownerLazy = lazy;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory;
            ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
            HasDefaultViewModelProviderFactory factory;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                factory = (HasDefaultViewModelProviderFactory) owner;
            } else {
                factory = null;
            }
            if (factory == null || (defaultViewModelProviderFactory = factory.getDefaultViewModelProviderFactory()) == null) {
                defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
            }
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }
    }

    public static final class ViewModelExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
        public final Function0 extrasProducer;
        public final Lazy ownerLazy;
        public ViewModelExtrasSupplier(Function0 function0, Lazy lazy) {
            super(0);
            this.extrasProducer = function0;
            this.ownerLazy = lazy;
        }

        @Override
        public final CreationExtras invoke() {
            Function0 function0 = this.extrasProducer;
            CreationExtras extras;
            if (function0 != null) {
                extras = (CreationExtras) function0.invoke();
                if (extras != null) {
                    return extras;
                }
            }
            ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
            HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) owner
                : null;
            extras = factory != null ? factory.getDefaultViewModelCreationExtras() : null;
            if (extras == null) {
                return CreationExtras.Empty.INSTANCE;
            }
            return extras;
        }
    }

    /**
     * Click handler for the subscribe button that takes the VIP or non-VIP path and blocks repeat
     * taps for one second.
     */
    public static final class OpenVipClickListener implements View.OnClickListener {
        public final View targetView;
        public final RealMineFragment fragment;

        public OpenVipClickListener(View view, RealMineFragment fragment) {
            this.targetView = view;
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            // Set before either branch, so a fast second tap cannot open two dialogs or two
            // payment pages.
            this.targetView.setClickable(false);
            if (VipStatus.INSTANCE.isVip()) {
                ConfirmDialog confirmDialog = new ConfirmDialog("确定解除签约吗？", new WechatBindCallback(fragment));
                FragmentManager requireFragmentManager = fragment.requireFragmentManager();
                // Shows the dialog through the fragment's FragmentManager under the tag
                // "SplashDialog".
                confirmDialog.show(requireFragmentManager, "SplashDialog");
            } else {
                PreferenceStore.getInstance().putString("tracker_order_entrance", PageType.MINE.getLabel());
                boolean strategyA = PreferenceStore.getInstance().getBoolean("isStrategyA");
                String str = strategyA ? 
                    PreferenceStore.getInstance().getString("isPayUrlA") : 
                    PreferenceStore.getInstance().getString("isPayUrlB");
                Intrinsics.checkNotNullExpressionValue(str, 
                    strategyA ? 
                        "get().getString(MMKVConstants.PAY_URL_A)" : 
                        "get().getString(MMKVConstants.PAY_URL_B)");
                PayWebViewActivity.Companion.startPayWebView(str, "MAIN_ACTIVITY");
            }
            // Queued on the button's own message queue; clicks come back 1000 ms later whichever
            // branch ran.
            targetView.postDelayed(new EnableClickRunnable(targetView), 1000L);
        }
    }

    /**
     * Makes the stored view clickable again; posted by OpenVipClickListener.
     */
    public static final class EnableClickRunnable implements Runnable {
        public final View targetView;
        public EnableClickRunnable(View view) {
            this.targetView = view;
        }

        @Override
        public final void run() {
            this.targetView.setClickable(true);
        }
    }

    /**
     * Confirm dialog callback. Only agreeing sends the request; cancel() does nothing, so the VIP
     * state stays as it was.
     */
    public static final class WechatBindCallback implements ConfirmDialog.ConfirmListener {

        public final RealMineFragment fragment;

        public WechatBindCallback(RealMineFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAgree() {
            BindUserWechatReq request = new BindUserWechatReq();
            request.deviceId = Manager.getInstance().getDeviceId();
            // Sent with an empty code together with the device id, app code and user id from
            // Manager.
            request.code = "";
            request.appCode = Manager.getInstance().getAppCode();
            request.setUserId(Manager.getInstance().getUuid());
            // Reached through the static viewModelOf, because the callback holds only a fragment
            // reference.
            BindUserWechatViewModel viewModel = RealMineFragment.viewModelOf(fragment);
            viewModel.bindUserWechat(request);
        }

        @Override
        public void cancel() {
        }
    }

    /**
     * Stateless handler shared by every fragment instance; it turns bind results into a toast and,
     * on success, a refresh event.
     */
    public static final class UnbindResponseHandler extends Lambda implements Function1 {

        public static final UnbindResponseHandler INSTANCE = new UnbindResponseHandler();

        public UnbindResponseHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object response) {
            // The cast to BaseResponse is unchecked; a value of any other type throws
            // ClassCastException.
            handleUnbindResult((BaseResponse) response);
            return Unit.INSTANCE;
        }

        public final void handleUnbindResult(BaseResponse<Boolean> baseResponse) {
            // Success needs both the success flag and true data; null data counts as a failure.
            if (baseResponse.getSucc() && Boolean.TRUE.equals(baseResponse.getData())) {
                ToastHelper.INSTANCE.showCustomToast("解除成功");
                // The event is built with true, and posting it with delay 0 under its class name
                // reaches the RefreshHandler set up in loadData, which redraws the VIP area.
                RefreshUserInfoEvent event = new RefreshUserInfoEvent(true);
                EventBusCore eventBus = AppViewModelProvider.INSTANCE.getViewModel(EventBusCore.class);
                String eventName = RefreshUserInfoEvent.class.getName();
                Intrinsics.checkNotNullExpressionValue(eventName, "T::class.java.name");
                eventBus.post(eventName, event, 0L);
            } else {
                // Shown both when the success flag is false and when the data is false or null.
                ToastHelper.INSTANCE.showCustomToast("解除失败");
            }
        }
    }
}
