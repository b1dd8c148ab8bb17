package com.calrelor.shoppingmall.ui.activity;

import com.calrelor.shoppingmall.enity.OrderBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.SpanBuilder;

/**
 * Builds the project label: an icon, then the project name, which is left out when null.
 */
public final class OrderDetailActivity$ProjectSpanBuilder extends Lambda implements Function1 {
    public final OrderBean $bean;

    public final void build(SpanBuilder $this$buildSpannableString) {
        Intrinsics.e($this$buildSpannableString, "$this$buildSpannableString");
        // Mask 62 (2+4+8+16+32) defaults the five parameters after the image, so the zeros passed
        // here are ignored.
        SpanBuilder.DefaultImpls.appendImage$default($this$buildSpannableString, 2131624031, 0, 0, 0, 0, 0, 62, null);
        String projectName = $bean.getProjectName();
        if (projectName != null) {
            SpanBuilder.DefaultImpls.appendText$default($this$buildSpannableString, projectName, null, 2, null);
        }
    }

    public OrderDetailActivity$ProjectSpanBuilder(OrderBean orderBean) {
        super(1);
        this.$bean = orderBean;
    }

    @Override
    public Object invoke(Object p1) {
        build((SpanBuilder) p1);
        return Unit.a;
    }
}
