/*
 * Builds the span content for the project label. It always appends the project icon, then the
 * project name when the order has one. bindOrder creates one for each bound order and hands it to
 * buildSpannableString for tvProject.
 */
package com.calrelor.shoppingmall.ui.activity;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.enity.OrderBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.SpannableBuilder;

public final class OrderProjectSpanBuilder extends Lambda implements Function1 {
    public final OrderBean $bean;

    public final void build(SpannableBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        SpannableBuilder.DefaultImpls.appendImage$default(builder, R.mipmap.ic_project, 0, 0, 0, 0, 0, 62, null);
        String projectName = $bean.getProjectName();
        // A null name leaves the label with only the icon.
        if (projectName != null) {
            SpannableBuilder.DefaultImpls.appendText$default(builder, projectName, null, 2, null);
        }
    }

    public OrderProjectSpanBuilder(OrderBean orderBean) {
        super(1);
        this.$bean = orderBean;
    }

    @Override
    public Object invoke(Object p1) {
        build((SpannableBuilder) p1);
        return Unit.INSTANCE;
    }
}
