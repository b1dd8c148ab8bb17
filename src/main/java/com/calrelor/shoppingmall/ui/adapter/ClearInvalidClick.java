/*
 * Click handler for the clear-invalid text view: whatever view is tapped, it only asks the
 * adapter's fragment to clear invalid goods, and passes no data of its own.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.widget.TextView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ClearInvalidClick extends Lambda implements Function1 {
    public final PurchaseAdapter adapter;

    public ClearInvalidClick(PurchaseAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    public final void invoke(TextView it) {
        adapter.getFragment().clearInvalidGoods();
    }

    @Override
    public Object invoke(Object o) {
        invoke((TextView) o);
        return Unit.INSTANCE;
    }
}
