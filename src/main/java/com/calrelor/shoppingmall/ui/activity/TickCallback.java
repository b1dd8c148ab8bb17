/*
 * One shared, stateless instance is handed to CountdownHelper.start by PayActivity.showOrder as
 * its CoroutineScope callback, and it returns Unit without touching the scope.
 */
package com.calrelor.shoppingmall.ui.activity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class TickCallback extends Lambda<Unit> implements Function1<CoroutineScope, Unit> {
    public static final TickCallback INSTANCE = new TickCallback();

    public TickCallback() {
        super(1);
    }

    @Override
    public final Unit invoke(CoroutineScope it) {
        // No action is needed for this countdown callback.
        return Unit.INSTANCE;
    }
}
