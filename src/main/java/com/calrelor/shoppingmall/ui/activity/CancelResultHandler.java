/*
 * Result callback for the cancel-order input screen that OrderWithPhotoActivity opens; a returned
 * content string triggers a toast and a list-reload event.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Intent;

import com.calrelor.shoppingmall.base.BaseModel;

import utils.EventBusHelper;
import utils.ToastUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class CancelResultHandler extends Lambda<Unit> implements Function2<Integer, Intent, Unit> {
    public static final CancelResultHandler INSTANCE = new CancelResultHandler();

    public CancelResultHandler() {
        super(2);
    }

    @Override
    public Unit invoke(Integer num, Intent intent) {
        invoke(num.intValue(), intent);
        return Unit.INSTANCE;
    }

    public final void invoke(int resultCode, Intent data) {
        if (data != null) {
            String content = data.getStringExtra("content");
            // Only a non-null content extra counts, and resultCode is never read.
            // OrderWithPhotoActivity.receiveEvent answers code 1004 by reloading from page 1.
            if (content != null) {
                ToastUtils.INSTANCE.show("订单取消成功");
                EventBusHelper.INSTANCE.post(new BaseModel(1004));
            }
        }
    }
}
