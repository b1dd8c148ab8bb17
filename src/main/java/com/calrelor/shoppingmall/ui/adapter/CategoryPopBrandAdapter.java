/*
 * Binds BrandBean items as chips in which each item's own isSelect flag, not an adapter position,
 * decides the selected look. Several brands can therefore appear selected at once, and a flag
 * change only shows once that row is rebound.
 */
package com.calrelor.shoppingmall.ui.adapter;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.BrandBean;

import com.calrelor.shoppingmall.databinding.AdapterCategoryMenuBinding;

import unnamed.ResourceUtils;

public final class CategoryPopBrandAdapter extends BaseBindingQuickAdapter<BrandBean, AdapterCategoryMenuBinding> {

    public CategoryPopBrandAdapter() {
        super(CategoryPopBrandInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder helper, BrandBean item) {
        AdapterCategoryMenuBinding mBinding = helper.getViewBinding();

        //文字
        mBinding.tvName.setText(item.getBrandName());
        //选择状态
        if (item.isSelect()) {
            // Both branches set the background and the text color, so a recycled chip never keeps
            // the previous item's state.
            mBinding.tvName.setBackgroundResource(R.drawable.bg_chip_selected);
            mBinding.tvName.setTextColor(ResourceUtils.getColor(getContext(), R.color.white));
        } else {
            mBinding.tvName.setBackgroundResource(R.drawable.bg_chip);
            mBinding.tvName.setTextColor(ResourceUtils.getColor(getContext(), R.color.category_text));
        }
    }
}
