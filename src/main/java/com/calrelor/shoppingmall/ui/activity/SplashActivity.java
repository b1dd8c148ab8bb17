/*
 * Launch screen that holds startup until the privacy agreement is accepted, then sends first-time
 * users to the guide or asks the view model for a splash action. A null action, the skip button or
 * a quiet load error leads to MainActivity. A non-null action shows its image and starts a
 * three-second countdown, and a tap on the ad passes the action to MainActivity. Push setup and
 * registration happen only inside the agree callback.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.databinding.ActivitySplashBinding;
import com.calrelor.shoppingmall.enity.MessageActionBean;
import com.calrelor.shoppingmall.ui.customview.ShapeTextView;

import dialog.DialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import cache.LocationCache;
import manager.PrivacyStore;
import manager.PushInitializer;

import countdown.CountdownHelper;

import unnamed.ViewClickKt;

import g7.AvatarLoader;
import g7.LogUtils;
import utils.ViewUtils;

import viewmodel.SplashViewModel;

public final class SplashActivity extends BaseVMActivity<SplashViewModel, ActivitySplashBinding> {
    public SplashActivity() {
        super(SplashActivityInflater.INSTANCE);
    }

    @Override
    public void initViewAndData() {
        // This flag means an existing task was brought forward rather than freshly started, so the
        // splash closes instead of running the flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        ViewUtils.applyFullScreen(this);

        ViewClickKt.setOnClick(getV().skipButton, 0L, (Function1<ShapeTextView, Unit>) v -> {
            MainActivity.Companion.start$default(MainActivity.Companion, this, 0, null, 4, null);
            finish();
            return Unit.INSTANCE;
        }, 1, null);
        // Passes whatever action the view model holds now, which is null if the ad is tapped
        // before any action has loaded.
        ViewClickKt.setOnClick(getV().adContainer, 0L, (Function1<FrameLayout, Unit>) v -> {
            MainActivity.Companion.start(getMContext(), 0, (MessageActionBean) getVm().getAction().getValue());
            finish();
            return Unit.INSTANCE;
        }, 1, null);

        boolean agreed = PrivacyStore.getInstance(this).isAgreed();
        if (agreed) {
            // 已同意隐私政策：直接进入下一步
            navigateNext();
        } else {
            // 未同意隐私政策：展示隐私弹窗
            SplashActivity activity = this;
            // Everything in this callback, including navigateNext, runs only once the user agrees.
            DialogHelper.INSTANCE.showPrivacy(this, () -> {
                // 用户点击「同意」：
                PrivacyStore.getInstance(activity.getApplicationContext()).setAgreed(true);

                // 用户同意后才初始化推送
                PushInitializer.init(activity.getApplicationContext());

                PushAgent pushAgent = PushAgent.getInstance(activity.getApplicationContext());
                // 然后注册推送回调
                pushAgent.register(new UPushRegisterCallback() {
                    @Override
                    public void onSuccess(String deviceToken) {
                        // 注册成功
                        LogUtils.log("deviceToken=" + deviceToken);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // 注册失败
                        LogUtils.log("code:" + code + " msg:" + msg);
                    }
                });
                // 继续启动流程
                activity.navigateNext();
            });
        }
    }

    /**
     * 首次启动进入引导页，否则加载启动页数据
     */
    public final void navigateNext() {
        // 首次启动判断
        if (LocationCache.INSTANCE.isFirstLaunch()) {
            GuideActivity.Companion.start(this);
            finish();
        }
        // 非首次启动，继续拉取数据流程
        else {
            // The result arrives through the action observer set up in initVM.
            getVm().loadAction();
        }
    }


    @Override
    public void initVM() {
        final SplashActivity that = this;
        getVm().getAction().observe(that, action -> {
            if (action == null) {
                MainActivity.Companion.start$default(MainActivity.Companion, this, 0, null, 4, null);
                finish();
                return;
            }

            ViewClickKt.prepareView(getV().skipLayout);
            // Counts from 3 seconds. SplashCountdownAction writes each count it receives onto the
            // skip button, and SplashSkipAction goes to MainActivity.
            CountdownHelper.start(that, 3L, SplashIgnoreResultAction.INSTANCE, new SplashSkipAction(that), new SplashCountdownAction(that));

            if (action.getContent() != null) {
                AvatarLoader.load(this.getMContext(), action.getContent(), getV().adImage);
            }
            // Shows the detail button only when openType is 1 or 2. A null value or any other
            // value hides it.
            getV().detailButton.setVisibility((action.getOpenType() != null && action.getOpenType() == 1) || (action.getOpenType() != null && action.getOpenType() == 2) ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void errorResult(BaseModel<?> baseModel) {
        super.errorResult(baseModel);
        // When getShow() is false, the error is quiet and startup carries on to MainActivity. When
        // it is true, only the base handling runs and the screen stays.
        if (!baseModel.getShow()) {
            MainActivity.Companion.start$default(MainActivity.Companion, this, 0, null, 4, null);
            finish();
        }
    }
}
