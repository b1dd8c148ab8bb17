/*
 * Result callback that ignores what PayActivity returns; OrderWithPhotoActivity passes it when
 * paying after the view model's pay request.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Intent;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class PayResultNoOp extends Lambda<Unit> implements Function2<Integer, Intent, Unit> {
    public static final PayResultNoOp INSTANCE = new PayResultNoOp();

    public PayResultNoOp() {
        super(2);
    }

    @Override
    public Unit invoke(Integer num, Intent intent) {
        // Unboxing throws on a null result code before the empty body runs.
        invoke(num.intValue(), intent);
        return Unit.INSTANCE;
    }

    public final void invoke(int resultCode, Intent data) {
    }
}
