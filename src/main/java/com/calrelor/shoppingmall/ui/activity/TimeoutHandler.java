package com.calrelor.shoppingmall.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;

import com.calrelor.shoppingmall.databinding.ActivityPayBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import dialog.DialogHelper;

/**
 * Runs when the countdown ends. It sets tvCountdown's text and shows an alert. Confirming the alert closes
 * with RESULT_OK (-1), the same result a completed payment gives.
 */
public final class TimeoutHandler extends Lambda<Unit> implements Function0<Unit> {
    public final PayActivity activity;

    public static final void closeAfterTimeout(PayActivity activity) {
        activity.setResult(-1);
        activity.finish();
    }

    public TimeoutHandler(PayActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.getV().tvCountdown.setText("订单已超时");
        DialogHelper dialogHelper = DialogHelper.INSTANCE;
        AppCompatActivity context = activity.getMContext();
        PayActivity activity2 = activity;
        dialogHelper.showAlertDialog(context, "订单已超时", () -> TimeoutHandler.closeAfterTimeout(activity2));
        return Unit.INSTANCE;
    }
}
