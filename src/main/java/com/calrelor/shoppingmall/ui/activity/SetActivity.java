/*
 * Settings screen that shows the app version and cache size, lets the user edit and save a server
 * base URL, and confirms logout, account closure and cache clearing through dialogs. initVM
 * observes two view-model LiveData values: version data opens an update dialog, and any result
 * ends the session. Both confirm paths set isExitLogin before calling the same logout, and the
 * result observer reads that flag to pick its toast, so the flag must be set first.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.application.MyApplication;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.databinding.ActivitySetBinding;
import com.calrelor.shoppingmall.enity.VersionBean;

import dialog.VersionDialog;

import dialog.DialogHelper;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import unnamed.ViewClickKt;

import util.CacheUtils;
import util.MoneyFormatter;
import util.SpUtils;
import utils.ToastUtils;

import viewmodel.SetViewModel;

public final class SetActivity extends BaseVMActivity<SetViewModel, ActivitySetBinding> implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Chooses the toast wording: true for a plain logout, false for account closure. Each confirm
     * path sets it right before calling logout.
     */
    public boolean isExitLogin = true;

    public SetActivity() {
        super(SetActivityInflater.INSTANCE);
    }

    /**
     * Runs for each value the result LiveData emits, and ignores the value itself. It shows the
     * message matching isExitLogin, hands off to the application's logoutToMain, then closes this
     * screen.
     */
    public static final void onLogoutResult(SetActivity activity, Object obj) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ToastUtils.INSTANCE.show(activity.isExitLogin ? "退出成功" : "账户注销成功！");
        MyApplication.getInstance().logoutToMain();
        activity.finish();
    }

    /**
     * Opens a VersionDialog with the emitted data each time the version LiveData changes.
     */
    public static final void showVersionUpdate(SetActivity setActivity, VersionBean versionBean) {
        Intrinsics.checkNotNullParameter(setActivity, "this$0");
        new VersionDialog(setActivity, true).show(versionBean);
    }

    @Override
    public void initVM() {
        final SetActivity setActivity = this;
        getVm().getVersion().observe(setActivity, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                SetActivity.showVersionUpdate(setActivity, (VersionBean) obj);
            }
        });
        getVm().getResult().observe(setActivity, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                SetActivity.onLogoutResult(setActivity, obj);
            }
        });
    }

    @Override
    public void initViewAndData() {
        // Any Throwable from the calls below is rethrown unchanged through sneakyThrow, so checked
        // exceptions need no throws clause.
        try {
            TextView textView = getV().versionText;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            // With version name "1.2.0" this gives "V1.2.0".
            String format = String.format("V%s", Arrays.copyOf(new Object[]{MoneyFormatter.getVersionName()}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
            getV().cacheText.setText(CacheUtils.getCacheSize(getMContext()));
            // Reads the saved base URL from the "guide" preferences, and falls back to the shown
            // address when nothing was saved.
            getV().urlEdit.setText(SpUtils.get("guide").getString("baseUrl", "http://api.shop.example/"));
            // Stores the field text as-is under baseUrl. The toast asks for a restart because this
            // screen does not apply the new value itself.
            ViewClickKt.setOnClick(getV().switchEnvButton, 0L, (Function1<MaterialButton, Unit>) it -> {
                SpUtils.get("guide").putString("baseUrl", getV().urlEdit.getText().toString());
                ToastUtils.INSTANCE.show("切换环境成功，请重启APP");
                return Unit.INSTANCE;
            }, 1, null);
            // Each preset label copies its own text into the URL field but does not save it. The
            // switch button must still be pressed.
            ViewClickKt.setOnClick(getV().presetOne, 0L, (Function1<TextView, Unit>) it -> {
                getV().urlEdit.setText(it.getText());
                return Unit.INSTANCE;
            }, 1, null);
            ViewClickKt.setOnClick(getV().presetTwo, 0L, (Function1<TextView, Unit>) it -> {
                getV().urlEdit.setText(it.getText());
                return Unit.INSTANCE;
            }, 1, null);
            ViewClickKt.setOnClick(getV().presetThree, 0L, (Function1<TextView, Unit>) it -> {
                getV().urlEdit.setText(it.getText());
                return Unit.INSTANCE;
            }, 1, null);
            ViewClickKt.setOnClick(getV().presetFour, 0L, (Function1<TextView, Unit>) it -> {
                getV().urlEdit.setText(it.getText());
                return Unit.INSTANCE;
            }, 1, null);
            ViewClickKt.prepareView(getV().clickTarget);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Logout, account closure and cache clearing act only after the confirm dialog's OK. The other
     * listed rows act at once, and unknown ids are ignored.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            case R.id.btnLogout:
                DialogHelper.showConfirm$default(DialogHelper.INSTANCE, this, "确定要退出登录吗？", null, null,
                        new DialogHelper.OnConfirmListener() {
                    @Override
                    public void doOKAction() {
                        // Set before logout so the result observer shows the logout message.
                        SetActivity.this.setExitLogin(true);
                        SetActivity.this.getVm().logout();
                    }

                    @Override
                    public void doCancelAction() {}
                }, 12, null);
                break;
            case R.id.tvServiceAgreement:
                WebViewActivity.Companion.start(this, "http://www.shop.example/app/agreement.html", "平台服务协议");
                break;
            case R.id.tvCloseAccount:
                DialogHelper.showConfirm$default(DialogHelper.INSTANCE, this, "确定要注销账号吗？", null, null,
                        new DialogHelper.OnConfirmListener() {
                    @Override
                    public void doOKAction() {
                        // false makes the result observer show the account-closure message, even
                        // though the same logout call is used.
                        SetActivity.this.setExitLogin(false);
                        SetActivity.this.getVm().logout();
                    }

                    @Override
                    public void doCancelAction() {}
                }, 12, null);
                break;
            case R.id.tvMessageSet:
                MessageSetActivity.launcher.start(getMContext());
                break;
            case R.id.tvPrivacyPolicy:
                WebViewActivity.Companion.start(this, "http://www.shop.example/app/privacy-policy.html", "隐私政策");
                break;
            case R.id.tvClearCache:
                DialogHelper.showConfirm$default(DialogHelper.INSTANCE, this, "确定要清除缓存吗？", null, null,
                        new DialogHelper.OnConfirmListener() {
                    @Override
                    public void doOKAction() {
                        try {
                            // Clears, then measures again, so the label shows the size left after
                            // clearing rather than the old figure.
                            CacheUtils.clearAllCache(SetActivity.this.getMContext());
                            SetActivity.this.getV().cacheText.setText(CacheUtils.getCacheSize(SetActivity.this.getMContext()));
                            ToastUtils.INSTANCE.show("清除成功");
                        } catch (Throwable throwable) {
                            throw sneakyThrow(throwable);
                        }
                    }

                    @Override
                    public void doCancelAction() {}
                }, 12, null);
                break;
            case R.id.tvVersion:
                // The answer arrives through the version LiveData observed in initVM, which opens
                // the update dialog.
                getVm().checkVersion();
                break;
            default:
                break;
        }
    }

    public final void setExitLogin(boolean z) {
        this.isExitLogin = z;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, SetActivity.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the start succeed from a
            // context that is not an activity.
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }
}
