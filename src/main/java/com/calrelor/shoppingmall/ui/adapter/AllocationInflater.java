/*
 * Function reference to AdapterAllocationBinding.inflate(LayoutInflater, ViewGroup, boolean), used
 * by AllocationAdapter to build its rows. invoke casts its three untyped arguments and forwards
 * them in that order.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterAllocationBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AllocationInflater extends FunctionReferenceImpl implements Function3 {
    public static final AllocationInflater INSTANCE = new AllocationInflater();

    public AllocationInflater() {
        // The name and signature string identify the referenced inflate method.
        super(3, AdapterAllocationBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterAllocationBinding;",
                0);
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        return inflate((LayoutInflater) o, (ViewGroup) o1, (Boolean) o2);
    }

    public final AdapterAllocationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return AdapterAllocationBinding.inflate(layoutInflater, viewGroup, z);
    }
}
