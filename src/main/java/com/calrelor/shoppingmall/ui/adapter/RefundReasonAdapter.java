/*
 * Shows refund reasons as a single-choice list, marking the row whose layout position equals the
 * stored selection as selected.
 */
package com.calrelor.shoppingmall.ui.adapter;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.RefundReasonBean;

import com.calrelor.shoppingmall.databinding.AdapterRefundReasonBinding;

public final class RefundReasonAdapter extends BaseBindingQuickAdapter<RefundReasonBean, AdapterRefundReasonBinding> {

    /**
     * -1 marks no selection, because layout positions start at 0.
     */
    public int selectedPosition = -1;

    public RefundReasonAdapter() {
        super(RefundReasonInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingHolder holder, RefundReasonBean item) {
        AdapterRefundReasonBinding viewBinding = (AdapterRefundReasonBinding) holder.getViewBinding();
        viewBinding.tvReason.setText(item.getMsg());
        viewBinding.tvReason.setSelected(holder.getLayoutPosition() == getSelectedPosition());
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * This only stores the position; rows change their look only after they are rebound, so the
     * caller has to notify the adapter.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
