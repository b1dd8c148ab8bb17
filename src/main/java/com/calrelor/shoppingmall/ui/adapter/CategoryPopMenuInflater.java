/*
 * Wraps AdapterCategoryMenuBinding.inflate as a three-argument Kotlin function, and
 * CategoryPopMenuAdapter hands its shared INSTANCE to the base class to create category chip rows.
 * invoke casts the untyped arguments and delegates to inflate.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterCategoryMenuBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 列表项绑定类 inflate 方法的引用
 */
public final class CategoryPopMenuInflater extends FunctionReferenceImpl implements Function3 {
    public static final CategoryPopMenuInflater INSTANCE = new CategoryPopMenuInflater();

    public CategoryPopMenuInflater() {
        // Arity 3 matches Function3; the owner class, name and JVM signature point at
        // inflate(LayoutInflater, ViewGroup, boolean) on the binding.
        super(3, AdapterCategoryMenuBinding.class,
                "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterCategoryMenuBinding;",
                0);
    }

    public final AdapterCategoryMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return AdapterCategoryMenuBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // A null third argument fails when the Boolean is unboxed, and wrong argument types fail
        // with ClassCastException.
        return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }
}
