/*
 * Lists parameter key and value pairs in alternating-colored rows, one ParameterBean per row.
 */
package com.calrelor.shoppingmall.ui.adapter;

import androidx.core.content.ContextCompat;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.ParameterBean;

import com.calrelor.shoppingmall.databinding.AdapterGoodsAttributeBinding;

public final class GoodsAttributeAdapter extends BaseBindingQuickAdapter<ParameterBean, AdapterGoodsAttributeBinding> {
    public GoodsAttributeAdapter() {
        // The remaining base-constructor arguments take their defaults.
        super(GoodsAttributeBindingInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingHolder holder, ParameterBean item) {
        AdapterGoodsAttributeBinding binding = (AdapterGoodsAttributeBinding) holder.getViewBinding();
        binding.keyText.setText(item.getKey());
        binding.valueText.setText(item.getValue());
        // The background is set on every bind because rows are recycled. Even layout positions
        // such as 0 and 2 get the stripe color, and odd positions get white.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(this.getContext(), holder.getLayoutPosition() % 2 == 0 ? R.color.goods_attribute_stripe : R.color.white));
    }
}
