/*
 * Singleton function that inflates the settings screen's view binding from a LayoutInflater.
 * SetActivity passes INSTANCE to its base constructor.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivitySetBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SetActivityInflater implements Function1<LayoutInflater, ActivitySetBinding> {
    public static final SetActivityInflater INSTANCE = new SetActivityInflater();

    public SetActivityInflater() {
    }

    @Override
    public final ActivitySetBinding invoke(LayoutInflater layoutInflater) {
        // Fails fast on a null inflater.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return ActivitySetBinding.inflate(layoutInflater);
    }
}
