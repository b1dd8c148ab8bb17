/*
 * Fills an approval list row from an ApprovalBean: title, an optional project line, a
 * document-type label chosen from the numeric source type, the date, and a status area. The status
 * area shows the status name in a color picked by status code, except for status 1, where it is
 * replaced by a summary of who is handling the item. Visibility and text are set again on every
 * bind, because a recycled row may still show the previous item's state.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.ApprovalBean;

import java.util.List;

import com.calrelor.shoppingmall.databinding.AdapterApprovalManageBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.ResourceUtils;
import unnamed.ViewClickKt;

public final class ApprovalManageAdapter extends BaseBindingQuickAdapter<ApprovalBean, AdapterApprovalManageBinding> {

    public ApprovalManageAdapter() {
        super(ApprovalManageBindingInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingHolder holder, ApprovalBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        AdapterApprovalManageBinding binding = (AdapterApprovalManageBinding) holder.getViewBinding();
        binding.tvTitle.setText(item.getTitle());
        // The prefix is added even to a null name; the next line hides the view in that case and
        // for a blank name.
        binding.tvProject.setText(Intrinsics.stringPlus("项目：", item.getCompanyProjectName()));
        binding.tvProject.setVisibility((item.getCompanyProjectName() == null || StringsKt.isBlank(item.getCompanyProjectName())) ? View.GONE : View.VISIBLE);
        String type;
        TextView textView = binding.tvType;
        Integer sourceType = item.getSourceType();
        // Source types 8, 9 and 10 map to three fixed labels; any other value, or null, leaves
        // only the prefix.
        if (sourceType != null && sourceType.intValue() == 8) {
            type = "拍照单";
        } else if (sourceType != null && sourceType.intValue() == 9) {
            type = "签收单";
        } else if (sourceType != null && sourceType.intValue() == 10) {
            type = "物资需求单";
        } else {
            type = "";
        }
        textView.setText(Intrinsics.stringPlus("单据类型：", type));
        binding.tvDate.setText(item.getDate());
        binding.tvStatus.setText(item.getStatusName());
        // Defaults for the status area; only status 1 overrides them.
        ViewClickKt.visible(binding.tvStatus);
        ViewClickKt.gone(binding.tvDealPeople);
        Integer status = item.getStatus();
        if (status != null && status.intValue() == 1) {
            ViewClickKt.gone(binding.tvStatus);
            ViewClickKt.visible(binding.tvDealPeople);
            List<String> dealPeopleList = item.getDealPeopleList();
            if (dealPeopleList != null && !dealPeopleList.isEmpty()) {
                // Two or more handlers give the first name plus the count, so [A, B, C] becomes
                // "A等3人处理中"; one handler gives "A处理中"; a null or empty list clears the text.
                binding.tvDealPeople.setText(dealPeopleList.size() > 1 ?
                        String.format("%s等%d人处理中", dealPeopleList.get(0), dealPeopleList.size()) : (dealPeopleList.get(0) + "处理中"));
            } else {
                binding.tvDealPeople.setText("");
            }
        } else if (status != null && status.intValue() == 2) {
            // Status 2 uses the theme color, 3 a fixed green, and anything else, null included,
            // red.
            binding.tvStatus.setTextColor(ResourceUtils.getColor(getContext(), R.color.appThemColor));
        } else if (status != null && status.intValue() == 3) {
            binding.tvStatus.setTextColor(Color.parseColor("#1AC000"));
        } else {
            binding.tvStatus.setTextColor(ResourceUtils.getColor(getContext(), R.color.red));
        }
    }
}
