/*
 * Callback that SplashActivity hands to CountdownHelper. It writes each countdown value it is
 * given onto the splash skip button.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.widget.TextView;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

public final class SplashCountdownAction extends Lambda implements Function1 {
    public final SplashActivity activity;

    public SplashCountdownAction(SplashActivity splashActivity) {
        super(1);
        this.activity = splashActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // The value arrives untyped and must be a Number, or the cast throws.
        showCountdown(((Number) obj).longValue());
        return Unit.INSTANCE;
    }

    public final void showCountdown(long seconds) {
        TextView textView = this.activity.getV().skipButton;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Narrows the long to int before formatting, so 3 gives "3 跳过".
        String format = String.format("%d 跳过", Arrays.copyOf(new Object[]{Integer.valueOf((int) seconds)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format);
    }
}
