/*
 * Shows city names and highlights every row whose name equals selectedCity, which is fixed at
 * construction. Matching uses TextUtils.equals on the name string. A null selectedCity therefore
 * matches only a city whose name is also null, and duplicate names are all highlighted.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.text.TextUtils;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.CityBean;

import com.calrelor.shoppingmall.databinding.AdapterCityBinding;

import unnamed.ResourceUtils;

/**
 * 城市适配器
 */
public final class CityAdapter extends BaseBindingQuickAdapter<CityBean, AdapterCityBinding> {

    public final String selectedCity; // 当前选中的城市名称，可以为 null

    public CityAdapter(String selectedCity) {
        super(CityInflater.INSTANCE, null, 0, 6, null);
        this.selectedCity = selectedCity;
    }

    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder helper, CityBean item) {
        AdapterCityBinding mBinding = helper.getViewBinding();
        mBinding.tvName.setText(item.getName());
        // Background and text color are each chosen from the same name comparison, done separately
        // for each.
        mBinding.tvName.setBackgroundResource(TextUtils.equals(item.getName(), getSelectedCity()) ? R.drawable.bg_city_selected : R.drawable.bg_city_normal);
        mBinding.tvName.setTextColor(ResourceUtils.getColor(getContext(), TextUtils.equals(item.getName(), getSelectedCity()) ? R.color.accent_red : R.color.category_text));
    }

    public final String getSelectedCity() {
        return selectedCity;
    }
}
