/*
 * Supplies the layout-binding factory that MessageSetActivity passes to its base class.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityMessageSetBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MessageSetInflater implements Function1<LayoutInflater, ActivityMessageSetBinding> {
    /**
     * One shared stateless instance, reused by every MessageSetActivity.
     */
    public static final MessageSetInflater instance = new MessageSetInflater();

    public MessageSetInflater() {
    }

    @Override
    public final ActivityMessageSetBinding invoke(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Returns a newly inflated binding on each call.
        return ActivityMessageSetBinding.inflate(layoutInflater);
    }
}
