/*
 * Screen for entering a four-character invite code, which it sends to the view model together with
 * the skip flag from the launch Intent. When the view model's result LiveData emits, it confirms
 * with a toast and closes. The skip flag is read lazily and is false by default. In skip mode it
 * also shows a header button that opens MainActivity, and it makes the back and success paths open
 * MainActivity as well.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseVMActivity;

import com.calrelor.shoppingmall.databinding.ActivityInviteCodeBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import utils.ToastUtils;

import viewmodel.InviteCodeViewModel;

public final class InviteCodeActivity extends BaseVMActivity<InviteCodeViewModel, ActivityInviteCodeBinding> implements View.OnClickListener {
    public static final Starter Companion = new Starter(null);
    public final Lazy<Boolean> skip;

    public InviteCodeActivity() {
        super(InviteCodeBindingInflater.INSTANCE);
        skip = LazyKt.lazy(() -> getIntent().getBooleanExtra("skip", false));
    }

    public static final void onInviteCodeAdded(InviteCodeActivity activity, Object result) {
        // In skip mode MainActivity is started before this screen finishes, so the user lands
        // there after adding a code.
        if (activity.isSkip()) {
            MainActivity.Starter.startDefault$default(MainActivity.Companion, activity, 0, null, 4, null);
        }
        activity.finish();
        ToastUtils.INSTANCE.show("邀请码添加成功");
    }

    @Override
    public void initViewAndData() {
        getV().header.setRightVisible(isSkip());
        getV().header.setRightClick(view -> onSkipClick(this, view));
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen first, and the MainActivity launch follows only in skip mode.
        super.onBackPressed();
        if (isSkip()) {
            MainActivity.Starter.startDefault$default(MainActivity.Companion, this, 0, null, 4, null);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvConfirm) {
            String inviteCode = getV().edCount.getText().toString();
            // Only exactly four characters pass, e.g. "123" or "12345" get the toast instead; the
            // length test counts characters, not digits.
            if (!TextUtils.isEmpty(inviteCode) && inviteCode.length() == 4) {
                getVm().inviteCode(getV().edCount.getText().toString(), isSkip());
            } else {
                ToastUtils.INSTANCE.show("请输入4位数字的邀请码");
            }
        }
    }

    public static final void onSkipClick(InviteCodeActivity activity, View view) {
        // Opens MainActivity without finishing this screen, unlike the success and back paths.
        MainActivity.Starter.startDefault$default(MainActivity.Companion, activity, 0, null, 4, null);
    }

    public final boolean isSkip() {
        return skip.getValue();
    }

    @Override
    public void initVM() {
        getVm().getResult().observe(this, result -> onInviteCodeAdded(this, result));
    }

    public static final class Starter {
        public final void start(Context context, boolean skip) {
            Intent intent = new Intent(context, InviteCodeActivity.class);
            intent.putExtra("skip", skip);
            // NEW_TASK lets start be called with a non-Activity Context, such as an application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        public Starter() {
        }

        public Starter(DefaultConstructorMarker marker) {
            this();
        }
    }
}
