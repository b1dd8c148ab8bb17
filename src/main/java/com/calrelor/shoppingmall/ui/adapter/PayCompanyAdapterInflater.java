/*
 * Wraps AdapterPayCompanyBinding.inflate as a three-argument Kotlin function taking an inflater, a
 * parent and an attach flag. PayCompanyAdapter passes the shared INSTANCE to its base adapter to
 * build each account row.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterPayCompanyBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PayCompanyAdapterInflater extends FunctionReferenceImpl implements Function3 {
    public static final PayCompanyAdapterInflater INSTANCE = new PayCompanyAdapterInflater();

    public PayCompanyAdapterInflater() {
        // The arity of 3 and the JVM signature string describe the referenced static inflate
        // method.
        super(3, AdapterPayCompanyBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterPayCompanyBinding;", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Unboxing the third argument throws if it is null or not a Boolean.
        return invoke((LayoutInflater) p1, (ViewGroup) p2, ((Boolean) p3).booleanValue());
    }

    public final AdapterPayCompanyBinding invoke(LayoutInflater p1, ViewGroup p2, boolean p3) {
        return AdapterPayCompanyBinding.inflate(p1, p2, p3);
    }
}
