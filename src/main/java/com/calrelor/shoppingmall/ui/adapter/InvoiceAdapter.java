package com.calrelor.shoppingmall.ui.adapter;

import android.view.View;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.AdapterInvoiceBinding;
import com.calrelor.shoppingmall.enity.InvoiceBean;

/**
 * Invoice titles. In select mode each row shows a check mark, set on the chosen title, and titles of
 * another type than the one asked for are dimmed.
 */
public final class InvoiceAdapter extends BaseBindingQuickAdapter<InvoiceBean, AdapterInvoiceBinding> {
    private final int type;
    private final InvoiceBean chosen;
    private final boolean showSelect;

    public InvoiceAdapter(int type, InvoiceBean chosen, boolean showSelect) {
        super(AdapterInvoiceBinding::inflate, null, -1);
        this.type = type;
        this.chosen = chosen;
        this.showSelect = showSelect;
    }

    @Override
    public void convert(BaseBindingHolder holder, InvoiceBean item) {
        AdapterInvoiceBinding binding = holder.getViewBinding();
        binding.tvTitle.setText(item.getInvoiceTitle());
        binding.tvType.setText(item.getType() == 0 ? "电子普通发票" : "增值税专用发票");
        binding.tvTaxCode.setText(item.getTaxpayerCode());
        binding.ivChecked.setVisibility(showSelect ? View.VISIBLE : View.GONE);
        binding.ivChecked.setSelected(chosen != null && chosen.getId() == item.getId());
        binding.getRoot().setAlpha(showSelect && item.getType() != type ? 0.5f : 1f);
    }
}
