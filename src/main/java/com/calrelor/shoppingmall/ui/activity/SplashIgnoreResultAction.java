/*
 * Stateless singleton callback that SplashActivity passes to CountdownHelper. It takes a
 * CoroutineScope, checks that it is non-null, and otherwise does nothing.
 */
package com.calrelor.shoppingmall.ui.activity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SplashIgnoreResultAction extends Lambda implements Function1 {
    public static final SplashIgnoreResultAction INSTANCE = new SplashIgnoreResultAction();

    public SplashIgnoreResultAction() {
        super(1);
    }

    public final void acceptResult(CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(scope, "it");
    }

    @Override
    public Object invoke(Object obj) {
        // The cast requires a CoroutineScope, so any other argument throws.
        acceptResult((CoroutineScope) obj);
        return Unit.INSTANCE;
    }
}
