/*
 * Supplies the one-argument factory that EditApplyUserActivity passes to its base class, turning a
 * LayoutInflater into the screen's root binding.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityEditApplyUserBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EditApplyUserInflater
implements Function1<LayoutInflater, ActivityEditApplyUserBinding> {
    public static final EditApplyUserInflater INSTANCE = new EditApplyUserInflater();

    public EditApplyUserInflater() {
    }

    @Override
    public final ActivityEditApplyUserBinding invoke(LayoutInflater layoutInflater) {
        // A null inflater throws here, before any inflation is attempted.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return ActivityEditApplyUserBinding.inflate((LayoutInflater)layoutInflater);
    }
}
