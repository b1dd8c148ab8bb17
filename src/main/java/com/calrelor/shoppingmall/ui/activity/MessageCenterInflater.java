/*
 * Supplies the layout-binding factory that MessageCenterActivity passes to its base class.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityMessageCenterBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MessageCenterInflater implements Function1<LayoutInflater, ActivityMessageCenterBinding> {
    /**
     * One shared stateless instance, since inflating needs no per-activity data.
     */
    public static final MessageCenterInflater instance = new MessageCenterInflater();

    public MessageCenterInflater() {
    }

    @Override
    public final ActivityMessageCenterBinding invoke(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflates a fresh binding for the given inflater on each call.
        return ActivityMessageCenterBinding.inflate(layoutInflater);
    }
}
