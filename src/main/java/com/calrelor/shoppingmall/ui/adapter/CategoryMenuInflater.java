/*
 * Wraps AdapterCategoryBinding.inflate as a three-argument Kotlin function object.
 * CategoryMenuAdapter hands the shared INSTANCE to its base class so each row binding can be
 * created through it, and invoke unpacks the untyped arguments into a call to inflate.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterCategoryBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 列表项绑定类 inflate 方法的引用
 */
public final class CategoryMenuInflater extends FunctionReferenceImpl implements Function3 {
    public static final CategoryMenuInflater INSTANCE = new CategoryMenuInflater();

    public CategoryMenuInflater() {
        // Describes the referenced function: arity 3 to match Function3, the binding class that
        // owns it, its name, and its JVM signature taking a LayoutInflater, a ViewGroup and a
        // boolean.
        super(3, AdapterCategoryBinding.class,
                "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterCategoryBinding;",
                0);
    }

    public final AdapterCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return AdapterCategoryBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // The Boolean cast unboxes to boolean, so a null third argument throws
        // NullPointerException and a wrongly typed argument throws ClassCastException.
        return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }
}
