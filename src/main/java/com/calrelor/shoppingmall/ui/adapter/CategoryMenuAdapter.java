/*
 * Binds CategoryBean rows into a category menu, showing each name and highlighting the single row
 * whose layout position equals selectedPosition. The selection lives only in this adapter field,
 * not in the items. Whoever changes it through setSelectedPosition must also get the old and new
 * rows rebound, because only convert applies the styles.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.graphics.Typeface;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.CategoryBean;

import com.calrelor.shoppingmall.databinding.AdapterCategoryBinding;

import unnamed.ResourceUtils;

public final class CategoryMenuAdapter extends BaseBindingQuickAdapter<CategoryBean, AdapterCategoryBinding> {

    public CategoryMenuAdapter() {
        super(CategoryMenuInflater.INSTANCE, null, 0, 6, null);
    }

    /**
     * 选中position标识
     */
    public int selectedPosition;

    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder helper, CategoryBean item) {
        AdapterCategoryBinding mBinding = helper.getViewBinding();

        //名称
        mBinding.tvName.setText(item.getCategoryName());
        //选中状态样式
        if (helper.getLayoutPosition() == getSelectedPosition()) {
            // Selected row gets a white background, medium-weight font and the selected text
            // color. selectedPosition is an int that starts at 0, so the first row looks selected
            // until a caller sets another position.
            helper.itemView.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.white));
            mBinding.tvName.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            mBinding.tvName.setTextColor(ResourceUtils.getColor(getContext(), R.color.category_selected));
        } else {
            // Each branch sets background, typeface and color, because a recycled row view would
            // otherwise keep the highlighted look from its earlier binding.
            helper.itemView.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.category_menu_bg));
            mBinding.tvName.setTypeface(Typeface.DEFAULT);
            mBinding.tvName.setTextColor(ResourceUtils.getColor(getContext(), R.color.category_text));
        }
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the position and redraws nothing.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
