/*
 * Turns a LayoutInflater into the photo-list screen's view binding; MyPhotoListActivity passes the
 * shared instance to its base constructor.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.LayoutInflater;

import com.calrelor.shoppingmall.databinding.ActivityMyPhotoListBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class MyPhotoListInflater implements Function1<LayoutInflater, ActivityMyPhotoListBinding> {
    public static final MyPhotoListInflater inflater = new MyPhotoListInflater();

    public MyPhotoListInflater() {
    }

    @Override
    public final ActivityMyPhotoListBinding invoke(LayoutInflater p0) {
        // A null inflater throws here before inflation.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ActivityMyPhotoListBinding.inflate(p0);
    }
}
