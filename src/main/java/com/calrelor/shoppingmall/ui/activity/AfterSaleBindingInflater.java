package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityAfterSaleBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Single function object handed to the base activity to inflate its view binding.
 */
public final class AfterSaleBindingInflater extends FunctionReferenceImpl implements Function1<LayoutInflater, ActivityAfterSaleBinding> {
    public static final AfterSaleBindingInflater INSTANCE = new AfterSaleBindingInflater();

    public AfterSaleBindingInflater() {
        // Arity 1 plus the name and JVM signature of the static inflate method it refers to.
        super(1, ActivityAfterSaleBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/calrelor/shoppingmall/databinding/ActivityAfterSaleBinding;", 0);
    }

    @Override
    public final ActivityAfterSaleBinding invoke(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ActivityAfterSaleBinding.inflate(p0);
    }
}
