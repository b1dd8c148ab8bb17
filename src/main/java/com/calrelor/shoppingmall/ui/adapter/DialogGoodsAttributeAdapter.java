/*
 * Fills each row of the goods attribute list in a dialog with one ParameterBean, writing its key
 * and value into two text views. The row layout comes from AttributeBindingInflater, which is
 * handed to the base adapter.
 */
package com.calrelor.shoppingmall.ui.adapter;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.ParameterBean;

import com.calrelor.shoppingmall.databinding.AdapterDialogGoodsAttributeBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * 属性
 */
public final class DialogGoodsAttributeAdapter extends BaseBindingQuickAdapter<ParameterBean, AdapterDialogGoodsAttributeBinding> {
    public DialogGoodsAttributeAdapter() {
        super(
                AttributeBindingInflater.INSTANCE,
                null,
                0,
                6,
                null
        );
    }

    /**
     * 绑定布局
     */
    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder holder, ParameterBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // This cast holds only because the inflater passed to super produces
        // AdapterDialogGoodsAttributeBinding for every row.
        AdapterDialogGoodsAttributeBinding viewBinding = (AdapterDialogGoodsAttributeBinding) holder.getViewBinding();
        viewBinding.tvKey.setText(item.getKey());
        viewBinding.tvValue.setText(item.getValue());
    }
}
