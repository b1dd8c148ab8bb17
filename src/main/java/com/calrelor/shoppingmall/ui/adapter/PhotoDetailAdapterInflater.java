/*
 * Wraps AdapterPhotoRecordDetailPictureBinding.inflate as a three-argument Kotlin function taking
 * an inflater, a parent and an attach flag. PhotoDetailAdapter hands the shared INSTANCE to its
 * base adapter to create each picture binding.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.databinding.AdapterPhotoRecordDetailPictureBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PhotoDetailAdapterInflater extends FunctionReferenceImpl implements Function3 {
    public static final PhotoDetailAdapterInflater INSTANCE = new PhotoDetailAdapterInflater();

    public PhotoDetailAdapterInflater() {
        // The arity of 3 and the JVM signature string describe the referenced static inflate
        // method.
        super(3, AdapterPhotoRecordDetailPictureBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/calrelor/shoppingmall/databinding/AdapterPhotoRecordDetailPictureBinding;", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Unboxing the third argument throws if it is null or not a Boolean.
        return invoke((LayoutInflater) p1, (ViewGroup) p2, ((Boolean) p3).booleanValue());
    }

    public final AdapterPhotoRecordDetailPictureBinding invoke(LayoutInflater p1, ViewGroup p2, boolean p3) {
        return AdapterPhotoRecordDetailPictureBinding.inflate(p1, p2, p3);
    }
}
