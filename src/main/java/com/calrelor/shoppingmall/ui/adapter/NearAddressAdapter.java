/*
 * Binds nearby places and marks the one at the stored selected position.
 */
package com.calrelor.shoppingmall.ui.adapter;

import com.amap.api.services.core.PoiItem;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.AdapterNearAddressBinding;

import unnamed.ViewClickKt;

/** Places near the map's centre; the tapped one is checked. */
public final class NearAddressAdapter extends BaseBindingQuickAdapter<PoiItem, AdapterNearAddressBinding> {
    /**
     * -1 marks no row as checked.
     */
    private int selectedPosition = -1;

    public NearAddressAdapter() {
        super(AdapterNearAddressBinding::inflate, null, -1);
    }

    /**
     * Does not refresh rows, so the caller must notify the adapter for the check mark to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(BaseBindingHolder holder, PoiItem item) {
        AdapterNearAddressBinding binding = holder.getViewBinding();
        binding.tvTitle.setText(item.getTitle());
        binding.tvAddress.setText(item.getSnippet());
        // The distance stays hidden in this list.
        ViewClickKt.gone(binding.tvDistance);
        binding.ivChecked.setSelected(holder.getLayoutPosition() == selectedPosition);
    }
}
