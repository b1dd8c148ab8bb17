/*
 * Runs phone-number login with a verification code and a required agreement checkbox. onClick
 * validates the input and calls the view model's sendCode or login. The result LiveData starts a
 * countdown on the code button. The login LiveData stores the user in UserManager, then either
 * opens the invite code screen or posts four events and closes. The isToHome extra, set by
 * LoginActivityLauncher, makes both a finished login and a back press open MainActivity.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.enity.UserBean;

import kotlinx.coroutines.CoroutineScope;

import countdown.CountdownHelper;

import com.calrelor.shoppingmall.databinding.ActivityLoginBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import unnamed.ResourceUtils;
import spannable.SpanTextBuilder;
import unnamed.SpannableBuilder;
import unnamed.SpannableKt;

import utils.EventBusHelper;
import utils.PhoneValidator;
import utils.ToastUtils;
import utils.UserManager;

import viewmodel.LoginViewModel;

public final class LoginActivity extends BaseVMActivity<LoginViewModel, ActivityLoginBinding> implements View.OnClickListener {

    /**
     * Static launcher; callers use LoginActivity.Companion.start(context, isToHome).
     */
    public static final LoginActivityLauncher Companion = new LoginActivityLauncher(null);

    public LoginActivity() {
        super(LoginActivityInflater.INSTANCE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initVM() {
        // Fires once a code has been sent. The button is disabled when the countdown begins, and
        // its label shows the tick value on each tick. When the countdown ends, the label reads
        // 重新获取 and the button is enabled again.
        getVm().getResult().observe(this, o -> {
                ToastUtils.INSTANCE.show("验证码已发送");
                CountdownHelper.countDownDefault(this,0L, new Function1<CoroutineScope, Unit>() {
                    @Override
                    public Unit invoke(CoroutineScope codeSendEvent) {
                        getV().btnYzm.setEnabled(false);
                        return Unit.INSTANCE;
                    }
                },

                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                getV().btnYzm.setText("重新获取");
                                getV().btnYzm.setEnabled(true);
                                return Unit.INSTANCE;
                            }
                        },

                        new Function1<Long, Unit>() {
                            @Override
                            public Unit invoke(Long aLong) {
                                // The tick value is cut to int and formatted, so 42 becomes
                                // 重新获取(42s).
                                getV().btnYzm.setText(String.format("重新获取(%ds)", aLong.intValue()));
                                return Unit.INSTANCE;
                            }
                        },
                        1,
                        null);
        });
        // A null login result is ignored.
        getVm().getLoginData().observe(this, userBean -> {
            if (userBean != null) {
                UserManager userManager = UserManager.getInstance();
                // A fresh UserBean is stored instead of the response, copying only the token, the
                // uid from the nested user and the company id.
                UserBean userEntity1 = new UserBean();
                userEntity1.setToken(userBean.getToken());
                UserBean user1 = userBean.getUser();
                // Throws if the response has no nested user, so nothing is stored in that case.
                Intrinsics.checkNotNull(user1);
                userEntity1.setUid(user1.getUid());
                userEntity1.setCompanyId(userBean.getCompanyId());
                userManager.setUser(userEntity1);
                // When getShowYqm is true, the invite code screen opens and this screen stays
                // open. Otherwise the four events are posted, MainActivity opens if isToHome is
                // set, and the screen finishes.
                if (userBean.getShowYqm()) {
                    InviteCodeActivity.Companion.start(LoginActivity.this,true);
                } else {
                    EventBusHelper helper = EventBusHelper.INSTANCE;
                    helper.post(new BaseModel<>(1006));
                    helper.post(new BaseModel<>(1007));
                    helper.post(new BaseModel<>(1008));
                    helper.post(new BaseModel<>(1009));
                    if (getIntent().getBooleanExtra("isToHome", false)){
                        MainActivity.Starter.startDefault(MainActivity.Companion, LoginActivity.this, 0 ,null, 4, null);
                    }
                    finish();
                }

            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViewAndData() {
        // The agreement box starts unchecked, so btnLogin is refused until the user taps ivSelect.
        getV().ivSelect.setSelected(false);
        TextView textView = getV().tvAgreement;
        // Builds 我已阅读并同意《平台服务协议》和《隐私政策》. The two titles are colored and, when tapped, open
        // WebViewActivity with the matching page and title.
        SpannableKt.buildSpannableString(textView, new Function1<SpannableBuilder, Unit>() {
            @Override
            public Unit invoke(SpannableBuilder spannableBuilder) {
                SpannableBuilder.Companion.addTextDefault(spannableBuilder, "我已阅读并同意", null, 2, null);
                spannableBuilder.addText("《平台服务协议》", new Function1<SpanTextBuilder, Unit>() {
                    @Override
                    public Unit invoke(SpanTextBuilder spanTextBuilder) {
                        spanTextBuilder.setColor(ResourceUtils.getColorCompat(LoginActivity.this, R.color.color_08C3B4));
                        SpanTextBuilder.Companion.onClickDefault(spanTextBuilder, false, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                WebViewActivity.Companion.start(getMContext(), "http://www.mall.example/app/agreement.html", "平台服务协议");
                                return Unit.INSTANCE;
                            }
                        }, 1, null);
                        return Unit.INSTANCE;
                    }
                });
                SpannableBuilder.Companion.addTextDefault(spannableBuilder, "和", null, 2, null);
                spannableBuilder.addText("《隐私政策》", new Function1<SpanTextBuilder, Unit>() {
                    @Override
                    public Unit invoke(SpanTextBuilder spanTextBuilder) {
                        spanTextBuilder.setColor(ResourceUtils.getColorCompat(LoginActivity.this, R.color.color_08C3B4));
                        SpanTextBuilder.Companion.onClickDefault(spanTextBuilder, false, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                WebViewActivity.Companion.start(getMContext(), "http://www.mall.example/app/privacy-policy.html", "隐私政策");
                                return Unit.INSTANCE;
                            }
                        }, 1, null);
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity first; with isToHome true, MainActivity
        // is then started so back leads to the home screen.
        super.onBackPressed();
        if (getIntent().getBooleanExtra("isToHome", false)){
            MainActivity.Starter.startDefault(MainActivity.Companion, LoginActivity.this, 0 ,null, 4, null);
        }
    }

    @Override
    public void onClick(@NonNull View view) {
        // The login checks run in order and stop at the first failure: phone, then code, then
        // agreement. login is called only when all three pass.
        switch (view.getId()) {
            case R.id.btnYzm:
                // The same phone check guards sendCode, so no code is requested for an invalid
                // number.
                if (!PhoneValidator.isValidPhone(getV().etPhone.getText().toString())) {
                    ToastUtils.INSTANCE.show("请输入正确的手机号");
                    return;
                }
                getVm().sendCode(getV().etPhone.getText().toString());
                break;
            case R.id.ivSelect:
                getV().ivSelect.setSelected(!getV().ivSelect.isSelected());
                break;
            case R.id.btnLogin:
                if (!PhoneValidator.isValidPhone(getV().etPhone.getText().toString())) {
                    ToastUtils.INSTANCE.show("请输入正确的手机号");
                    return;
                }
                // The code must have at least 4 characters: "123" is rejected and "1234" passes.
                if (TextUtils.isEmpty(getV().etCode.getText().toString()) || getV().etCode.getText().toString().length() < 4) {
                    ToastUtils.INSTANCE.show("请输入正确的验证码");
                    return;
                }
                if (!getV().ivSelect.isSelected()) {
                    // Shakes the agreement row as a visual hint next to the toast.
                    getV().agreementLayout.startAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.pop_shake));
                    ToastUtils.INSTANCE.show("请您先阅读并同意平台服务协议和隐私政策");
                    return;
                }
                getVm().login(getV().etPhone.getText().toString(), getV().etCode.getText().toString());
                break;
        }
    }


    /**
     * 登录界面启动器
     * 用于简化登录界面启动流程
     */
    public static final class LoginActivityLauncher {

        /**
         * 启动登录界面
         * @param context 上下文
         * @param isToHome 是否需回到首页
         */
        public final void start(@NotNull Context context, boolean isToHome) {
            // NEW_TASK lets the launcher be called with a non-activity context.
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("isToHome", isToHome);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        public LoginActivityLauncher() {
        }

        /**
         * Forwarding constructor used to create the static Companion.
         */
        public LoginActivityLauncher(DefaultConstructorMarker marker) {
            this();
        }
    }

}
