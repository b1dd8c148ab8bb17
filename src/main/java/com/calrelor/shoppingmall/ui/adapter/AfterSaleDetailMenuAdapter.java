/*
 * Shows each CustomerBean as one text line made by joining its k and v values with nothing between
 * them, so any separator has to be part of the values. AfterSaleMenuInflater supplies the row
 * binding.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.widget.TextView;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.CustomerBean;

import java.util.Arrays;

import com.calrelor.shoppingmall.databinding.AdapterAftersaleMenuBinding;

import kotlin.jvm.internal.StringCompanionObject;

public final class AfterSaleDetailMenuAdapter extends BaseBindingQuickAdapter<CustomerBean, AdapterAftersaleMenuBinding> {
    public AfterSaleDetailMenuAdapter() {
        super(AfterSaleMenuInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder baseBindingHolder, CustomerBean customerBean) {
        TextView textView = ((AdapterAftersaleMenuBinding) baseBindingHolder.getViewBinding()).tvContent;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // A null k or v prints as "null", since String.format renders null that way.
        String format = String.format("%s%s", Arrays.copyOf(new Object[]{customerBean.getK(), customerBean.getV()}, 2));
        textView.setText(format);
    }
}
