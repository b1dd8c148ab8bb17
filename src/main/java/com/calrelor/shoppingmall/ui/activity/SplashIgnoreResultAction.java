package com.calrelor.shoppingmall.ui.activity;

import d9.h0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A CountdownTimer callback that only rejects null and ignores its argument. It is stateless, so
 * one shared INSTANCE is used.
 */
public final class SplashIgnoreResultAction extends Lambda implements Function1 {
    public static final SplashIgnoreResultAction INSTANCE = new SplashIgnoreResultAction();

    public SplashIgnoreResultAction() {
        super(1);
    }

    public final void acceptResult(h0_2 scope) {
        Intrinsics.checkNotNullParameter(scope, "it");
    }

    @Override
    public Object invoke(Object obj) {
        acceptResult((h0_2) obj);
        return Unit.INSTANCE;
    }
}
