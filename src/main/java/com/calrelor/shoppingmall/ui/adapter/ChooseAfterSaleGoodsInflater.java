/*
 * Wraps AdapterChooseAftersaleGoodsBinding.inflate as a three-argument Kotlin function.
 * ChooseAfterSaleGoodsAdapter passes the shared INSTANCE to its base class to build each goods
 * row, and invoke turns the untyped arguments into a typed inflate call.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterChooseAftersaleGoodsBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 列表项绑定类 inflate 方法的引用
 */
public final class ChooseAfterSaleGoodsInflater extends FunctionReferenceImpl implements Function3 {
    public static final ChooseAfterSaleGoodsInflater INSTANCE = new ChooseAfterSaleGoodsInflater();

    public ChooseAfterSaleGoodsInflater() {
        // Arity 3 matches Function3; the owner class, name and JVM signature name the binding's
        // inflate(LayoutInflater, ViewGroup, boolean).
        super(3, AdapterChooseAftersaleGoodsBinding.class,
                "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterChooseAftersaleGoodsBinding;",
                0);
    }

    public final AdapterChooseAftersaleGoodsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return AdapterChooseAftersaleGoodsBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // Casting and unboxing mean a null flag throws NullPointerException and a mistyped
        // argument throws ClassCastException.
        return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }
}
