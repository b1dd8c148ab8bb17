/*
 * A one-argument function that opens MessageCenterActivity. MessageCenterActivity.Launcher builds
 * it with a captured context and hands it to runWith.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartAction extends Lambda implements Function1 {
    public final Context $context;

    public StartAction(Context context) {
        super(1);
        this.$context = context;
    }

    @Override
    public Object invoke(Object obj) {
        // Generic entry point: casts the argument to Context and returns Unit.
        invoke((Context) obj);
        return Unit.INSTANCE;
    }

    /**
     * The argument is only null-checked. The start uses the context captured at construction, with
     * the new-task flag so a non-activity context works.
     */
    public final void invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "it");
        Context context2 = this.$context;
        Intent intent = new Intent(this.$context, MessageCenterActivity.class);
        intent.addFlags(268435456);
        context2.startActivity(intent);
    }
}
