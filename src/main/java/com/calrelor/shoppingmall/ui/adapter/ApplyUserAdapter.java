/*
 * Binds each applicant entry into a list row, showing its display name and mobile number. The
 * action view is shown unless the entry's id equals 0, and a null id counts as non-zero. Taps on
 * the delete view are reported as child clicks of the row and are not handled in this class.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.View;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.ApplyUserBean;

import com.calrelor.shoppingmall.databinding.AdapterApplyUserBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyUserAdapter extends BaseBindingQuickAdapter<ApplyUserBean, AdapterApplyUserBinding> {

    public ApplyUserAdapter() {
        super(ApplyUserBindingInflater.INSTANCE, null, 0, 6, null);
        // Registers the delete view as a child click target, so its taps are dispatched per row
        // instead of being consumed here.
        addChildClickViewIds(R.id.tv_delete);
    }

    @Override
    public void convert(BaseBindingHolder holder, ApplyUserBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        AdapterApplyUserBinding binding = (AdapterApplyUserBinding) holder.getViewBinding();
        binding.tvName.setText(item.getShowName());
        binding.tvMobile.setText(item.getApplicantMobile());
        // id 为 0 时隐藏，但保留占位
        binding.tvAction.setVisibility((item.getId() == null || !item.getId().equals(0)) ? View.VISIBLE : View.INVISIBLE);
    }
}
