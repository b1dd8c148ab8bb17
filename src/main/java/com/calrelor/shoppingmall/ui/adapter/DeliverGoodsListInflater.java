package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterDeliverGoodslistBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to AdapterDeliverGoodslistBinding.inflate. The base adapter calls it to
 * create each row's binding.
 */
public final class DeliverGoodsListInflater extends FunctionReferenceImpl implements Function3 {
    public static final DeliverGoodsListInflater INSTANCE = new DeliverGoodsListInflater();

    public DeliverGoodsListInflater() {
        super(3, AdapterDeliverGoodslistBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterDeliverGoodslistBinding;", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Untyped arguments are cast back, in order, to inflater, parent and attach flag.
        return inflateBinding((LayoutInflater) obj, (ViewGroup) obj2, ((Boolean) obj3).booleanValue());
    }

    public final AdapterDeliverGoodslistBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return AdapterDeliverGoodslistBinding.inflate(layoutInflater, viewGroup, z);
    }
}
