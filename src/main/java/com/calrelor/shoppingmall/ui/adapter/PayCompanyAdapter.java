/*
 * Lists company accounts with a check icon and a label showing the remaining credit. An account
 * whose total usable amount is below balanceAmount gets the disabled icon and an
 * insufficient-credit label. Selection comes from whichever host screen is set: a row is selected
 * when its id equals that host's chosen account and the host's pay type or pay mode equals
 * selectedType. balanceAmount is read when a row binds, so it must be set before the rows bind.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.UsableAccountBean;
import com.calrelor.shoppingmall.ui.activity.ConfirmOrderActivity;
import com.calrelor.shoppingmall.ui.activity.PayActivity;

import com.calrelor.shoppingmall.databinding.AdapterPayCompanyBinding;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.MoneyFormatter;

public final class PayCompanyAdapter extends BaseBindingQuickAdapter<UsableAccountBean, AdapterPayCompanyBinding> {
   /**
    * Defaults to 0.0, so until it is set no account with a non-negative usable amount is treated
    * as short.
    */
   public double balanceAmount;
   public PayActivity payActivity;
   public ConfirmOrderActivity confirmOrderActivity;
   /**
    * Compared with the host's pay type or mode, so a row is selected only when both its id and
    * this type match.
    */
   public int selectedType;

   // Default-argument bridge: bits 1 and 2 of mask null out the activities
   public PayCompanyAdapter(PayActivity payActivity, ConfirmOrderActivity confirmOrderActivity, int selectedType, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : payActivity, (mask & 2) != 0 ? null : confirmOrderActivity, selectedType);
   }

   @Override
   public void convert(BaseBindingQuickAdapter.BaseBindingHolder holder, UsableAccountBean item) {
      AdapterPayCompanyBinding binding = (AdapterPayCompanyBinding) holder.getViewBinding();
      // The comparison is strict, so usable 800 against a balance of 1000 gets the disabled icon,
      // while equal amounts count as enough.
      binding.icon.setImageResource(item.getTotalUsableAmount() < getBalanceAmount() ? R.mipmap.ic_check_disabled : R.drawable.ic_check);
      if (getPayActivity() != null) {
         ImageView icon = binding.icon;
         int id = item.getId();
         PayActivity activity = getPayActivity();
         boolean selected;
         if (activity != null && id == activity.getSelectedAccountId()) {
            PayActivity current = getPayActivity();
            selected = current != null && current.getPayType() == getSelectedType();
         } else {
            selected = false;
         }

         icon.setSelected(selected);
      }

      // If both hosts are set, this check runs second and its result overwrites the PayActivity
      // one.
      if (getConfirmOrderActivity() != null) {
         ImageView icon = binding.icon;
         int id = item.getId();
         ConfirmOrderActivity activity = getConfirmOrderActivity();
         boolean selected;
         if (activity != null && id == activity.getAccountId()) {
            ConfirmOrderActivity current = getConfirmOrderActivity();
            selected = current != null && current.getPayMode() == getSelectedType();
         } else {
            selected = false;
         }

         icon.setSelected(selected);
      }

      TextView labelText = binding.labelText;
      String label;
      // Uses the same strict comparison as the icon, so the icon and the label always agree.
      if (item.getTotalUsableAmount() < getBalanceAmount()) {
         label = String.format("%s（额度不足，剩余：¥%s）", Arrays.copyOf(new Object[]{item.getCustomerName(), MoneyFormatter.format(item.getTotalUsableAmount())}, 2));
      } else {
         label = String.format("%s（剩余额度：¥%s）", Arrays.copyOf(new Object[]{item.getCustomerName(), MoneyFormatter.format(item.getTotalUsableAmount())}, 2));
      }

      labelText.setText(label);
   }

   public PayCompanyAdapter(PayActivity payActivity, ConfirmOrderActivity confirmOrderActivity, int selectedType) {
      // Uses the shared inflater singleton and passes no initial list.
      super(PayCompanyAdapterInflater.INSTANCE, null, 0, 6, null);
      this.payActivity = payActivity;
      this.confirmOrderActivity = confirmOrderActivity;
      this.selectedType = selectedType;
   }

   public final PayActivity getPayActivity() {
      return this.payActivity;
   }

   public final ConfirmOrderActivity getConfirmOrderActivity() {
      return this.confirmOrderActivity;
   }

   public final int getSelectedType() {
      return this.selectedType;
   }

   public final double getBalanceAmount() {
      return this.balanceAmount;
   }

   /**
    * Only stores the value; rows already on screen reflect it only when they next bind.
    */
   public final void setBalanceAmount(double balanceAmount) {
      this.balanceAmount = balanceAmount;
   }
}
