/*
 * Builds the project label of an address row: a project icon, then the project name, which is left
 * out when null. AddressAdapter creates one per bind for buildSpannableString, and invoke casts
 * its argument to SpannableBuilder and runs build.
 */
package com.calrelor.shoppingmall.ui.adapter;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.enity.AddressBean;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import unnamed.SpannableBuilder;

public final class ProjectSpanBuilder extends Lambda implements Function1 {
    public final AddressBean item;

    public final void build(SpannableBuilder builder) {
        SpannableBuilder.DefaultImpls.addImage(builder, R.mipmap.ic_project, 0, 0, 0, 0, 0, 62, null);
        String projectName = item.getProjectName();
        if (projectName != null) {
            SpannableBuilder.DefaultImpls.addText(builder, projectName, null, 2, null);
        }
    }

    public ProjectSpanBuilder(AddressBean bean) {
        super(1);
        item = bean;
    }

    @Override
    public Object invoke(Object o) {
        build((SpannableBuilder) o);
        return Unit.INSTANCE;
    }
}
