/*
 * Gives GuideActivity its root binding: invoke inflates ActivityGuideBinding from the given
 * LayoutInflater, and GuideActivity passes INSTANCE to its base constructor.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityGuideBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GuideInflater
implements Function1<LayoutInflater, ActivityGuideBinding> {
    public static final GuideInflater INSTANCE = new GuideInflater();

    public GuideInflater() {
    }

    @Override
    public final ActivityGuideBinding invoke(LayoutInflater layoutInflater) {
        // Throws at once when the inflater is null.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return ActivityGuideBinding.inflate((LayoutInflater)layoutInflater);
    }
}
