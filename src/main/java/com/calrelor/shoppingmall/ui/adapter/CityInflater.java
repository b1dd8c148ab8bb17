/*
 * Wraps AdapterCityBinding.inflate as a three-argument Kotlin function. CityAdapter passes the
 * shared INSTANCE to its base class to build city rows, and invoke casts its untyped arguments and
 * delegates to inflate.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterCityBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * 列表项绑定类 inflate 方法的引用
 */
public final class CityInflater extends FunctionReferenceImpl implements Function3 {
    public static final CityInflater INSTANCE = new CityInflater();

    public CityInflater() {
        // Arity 3 matches Function3; the class, name and JVM signature identify
        // inflate(LayoutInflater, ViewGroup, boolean).
        super(3, AdapterCityBinding.class,
                "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterCityBinding;",
                0);
    }

    public final AdapterCityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return AdapterCityBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // Unboxing a null Boolean throws NullPointerException, and wrong argument types throw
        // ClassCastException.
        return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }
}
