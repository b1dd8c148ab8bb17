/*
 * Callback that SplashActivity passes to CountdownHelper. When invoked, it resets the skip label,
 * opens MainActivity with default arguments and finishes the splash.
 */
package com.calrelor.shoppingmall.ui.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashSkipAction extends Lambda implements Function0 {
    public final SplashActivity activity;

    public SplashSkipAction(SplashActivity splashActivity) {
        super(0);
        this.activity = splashActivity;
    }

    @Override
    public Object invoke() {
        skipSplash();
        return Unit.INSTANCE;
    }

    public final void skipSplash() {
        this.activity.getV().skipButton.setText("跳过");
        MainActivity.Companion.start$default(MainActivity.Companion, this.activity, 0, null, 4, null);
        // Finishing removes the splash from the back stack.
        this.activity.finish();
    }
}
