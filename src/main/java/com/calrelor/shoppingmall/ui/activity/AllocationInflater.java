/*
 * Supplies the allocation page's view binding: one shared instance whose invoke inflates
 * ActivityAllocationBinding from the given LayoutInflater, passed to the base activity's
 * constructor.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityAllocationBinding;

import kotlin.jvm.functions.Function1;

public final class AllocationInflater implements Function1<LayoutInflater, ActivityAllocationBinding> {
    public static final AllocationInflater INSTANCE = new AllocationInflater();

    public AllocationInflater() {
    }

    @Override
    public final ActivityAllocationBinding invoke(LayoutInflater layoutInflater) {
        return ActivityAllocationBinding.inflate(layoutInflater);
    }
}
