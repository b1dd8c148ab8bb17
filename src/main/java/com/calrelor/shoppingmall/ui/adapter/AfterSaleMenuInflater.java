/*
 * Function reference to AdapterAftersaleMenuBinding.inflate(LayoutInflater, ViewGroup, boolean),
 * used by AfterSaleDetailMenuAdapter to build its rows. invoke casts its three untyped arguments
 * and forwards them in that order.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterAftersaleMenuBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AfterSaleMenuInflater extends FunctionReferenceImpl implements Function3 {
    public static final AfterSaleMenuInflater INSTANCE = new AfterSaleMenuInflater();

    public AfterSaleMenuInflater() {
        // The name and signature string identify the referenced inflate method.
        super(3, AdapterAftersaleMenuBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterAftersaleMenuBinding;",
                0);
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        return inflate((LayoutInflater) o, (ViewGroup) o1, (Boolean) o2);
    }

    public final AdapterAftersaleMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return AdapterAftersaleMenuBinding.inflate(layoutInflater, viewGroup, z);
    }
}
