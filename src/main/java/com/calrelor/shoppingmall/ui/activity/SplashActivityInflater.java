/*
 * Singleton function that inflates ActivitySplashBinding from a LayoutInflater. SplashActivity
 * hands INSTANCE to its base constructor.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivitySplashBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SplashActivityInflater implements Function1<LayoutInflater, ActivitySplashBinding> {
    public static final SplashActivityInflater INSTANCE = new SplashActivityInflater();

    public SplashActivityInflater() {
    }

    @Override
    public final ActivitySplashBinding invoke(LayoutInflater layoutInflater) {
        // Fails fast on a null inflater.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return ActivitySplashBinding.inflate(layoutInflater);
    }
}
