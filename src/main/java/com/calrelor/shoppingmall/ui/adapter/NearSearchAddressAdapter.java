/*
 * Binds searched places with their straight-line distance from the stored location, and changing
 * that location redraws every row.
 */
package com.calrelor.shoppingmall.ui.adapter;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.AdapterNearAddressBinding;

import unnamed.ViewClickKt;

/** Places found by keyword, each with its distance from the user's location. */
public final class NearSearchAddressAdapter extends BaseBindingQuickAdapter<PoiItem, AdapterNearAddressBinding> {
    private LatLng currentLocation;

    public NearSearchAddressAdapter() {
        super(AdapterNearAddressBinding::inflate, null, -1);
    }

    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseBindingHolder holder, PoiItem item) {
        AdapterNearAddressBinding binding = holder.getViewBinding();
        binding.tvTitle.setText(item.getTitle());
        binding.tvAddress.setText(item.getSnippet());
        // No check mark is shown, as this list has no selection.
        ViewClickKt.gone(binding.ivChecked);
        float metres = AMapUtils.calculateLineDistance(currentLocation,
                new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
        // Below 1000 m the distance shows as whole metres, otherwise as kilometres to one decimal,
        // e.g. 850.4 gives "850m" and 1534 gives "1.5km".
        binding.tvDistance.setText(metres < 1000 ? String.format("%.0fm", metres) : String.format("%.1fkm", metres / 1000));
    }
}
