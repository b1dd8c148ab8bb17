/*
 * Turns each remaining-time value from PayActivity's countdown into the label shown in
 * tvCountdown. The number is formatted with TimeUtils and placed in a fixed template.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.widget.TextView;

import com.calrelor.shoppingmall.databinding.ActivityPayBinding;

import util.TimeUtils;

import kotlin.Unit;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Called with the remaining time on each countdown tick. It rewrites tvCountdown's text every time.
 */
public final class CountdownTextUpdater extends Lambda<Unit> implements Function1<Long, Unit> {
    public final PayActivity activity;

    public CountdownTextUpdater(PayActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void invoke(long l) {
        TextView textView = activity.getV().tvCountdown;
        // The value is narrowed to int for TimeUtils.format, so it must fit in int range to format
        // as given. Arrays.copyOf only wraps the single argument as the varargs array.
        String format = String.format("（剩余付款时间：%s）", Arrays.copyOf(new Object[]{TimeUtils.format((int) l)}, 1));
        textView.setText(format);
    }

    /**
     * Boxed entry point reached through Function1; it unboxes the value and returns Unit.
     */
    @Override
    public Unit invoke(Long l) {
        invoke(l.longValue());
        return Unit.INSTANCE;
    }
}
