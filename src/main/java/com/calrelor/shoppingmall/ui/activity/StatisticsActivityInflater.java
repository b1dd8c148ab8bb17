/*
 * Singleton function that inflates ActivityStatisticsBinding from a LayoutInflater.
 * StatisticsActivity passes INSTANCE to its base constructor.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityStatisticsBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StatisticsActivityInflater implements Function1<LayoutInflater, ActivityStatisticsBinding> {
    public static final StatisticsActivityInflater INSTANCE = new StatisticsActivityInflater();

    public StatisticsActivityInflater() {
    }

    @Override
    public final ActivityStatisticsBinding invoke(LayoutInflater layoutInflater) {
        // The null check above makes a null inflater fail before inflation.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return ActivityStatisticsBinding.inflate(layoutInflater);
    }
}
