/*
 * Shows plain keyword strings, one per row, by setting each string on the row's keyword text view
 * with no formatting.
 */
package com.calrelor.shoppingmall.ui.adapter;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;

import com.calrelor.shoppingmall.databinding.AdapterSearchFlowBinding;

public final class SearchFlowAdapter extends BaseBindingQuickAdapter<String, AdapterSearchFlowBinding> {

    public SearchFlowAdapter() {
        super(SearchFlowInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingHolder holder, String item) {
        AdapterSearchFlowBinding viewBinding = (AdapterSearchFlowBinding) holder.getViewBinding();
        viewBinding.tvKeyword.setText(item);
    }
}
