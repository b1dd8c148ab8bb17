package com.calrelor.shoppingmall.ui.adapter;

import android.widget.TextView;

import h8.n_2;

import t8.l_2;

import u8.m_2;

/**
 * Ignores the clicked view and asks the fragment to clear all invalid goods.
 */
public final class ClearInvalidClick extends m_2 implements l_2 {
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
        return n_2.a;
    }
}
