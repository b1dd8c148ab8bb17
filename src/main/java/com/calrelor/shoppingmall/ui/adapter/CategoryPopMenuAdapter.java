/*
 * Binds CategoryBean items as chips and draws the chip at selectedPosition as selected by
 * comparing it with the holder's layout position. The position is held only in this adapter. Both
 * looks are fully reapplied on every bind, so recycled chips carry nothing over.
 */
package com.calrelor.shoppingmall.ui.adapter;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.CategoryBean;

import com.calrelor.shoppingmall.databinding.AdapterCategoryMenuBinding;

import unnamed.ResourceUtils;

public final class CategoryPopMenuAdapter extends BaseBindingQuickAdapter<CategoryBean, AdapterCategoryMenuBinding> {

    public CategoryPopMenuAdapter() {
        super(CategoryPopMenuInflater.INSTANCE, null, 0, 6, null);
    }

    /**
     * 选中position标识
     */
    public int selectedPosition;

    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder helper, CategoryBean item) {
        AdapterCategoryMenuBinding mBinding = helper.getViewBinding();

        //文字
        mBinding.tvName.setText(item.getCategoryName());
        //选择状态
        if (getSelectedPosition() == helper.getLayoutPosition()) {
            // Selected chip gets a filled background and white text. Because selectedPosition
            // starts at 0, the first chip takes this look until a caller sets another position.
            mBinding.tvName.setBackgroundResource(R.drawable.bg_chip_selected);
            mBinding.tvName.setTextColor(ResourceUtils.getColor(getContext(), R.color.white));
        } else {
            mBinding.tvName.setBackgroundResource(R.drawable.bg_chip);
            mBinding.tvName.setTextColor(ResourceUtils.getColor(getContext(), R.color.category_text));
        }

    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only records the value; callers must get the affected chips rebound before the change is
     * visible.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
