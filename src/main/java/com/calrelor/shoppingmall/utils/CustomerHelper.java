/*
 * Holds the process-wide customer contact list and opens the contact dialog over it. Callers store
 * entries with setCustomers and then call showCustomerDialog. CustomerDialog and the nested
 * CustomerAdapter both read the same static list through getCustomers. The list must therefore be
 * set first, and any later replacement is seen on the next read.
 */
package com.calrelor.shoppingmall.utils;

import androidx.appcompat.app.AppCompatActivity;

import text.StringExtensions;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.CustomerBean;

import java.util.List;

import com.calrelor.shoppingmall.databinding.AdapterCustomerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerHelper {

    public static final CustomerHelper instance = new CustomerHelper();
    /**
     * Both names refer to the same object, and since the accessors are static, the instance
     * carries no state of its own.
     */
    public static final CustomerHelper INSTANCE = instance;

    /**
     * Stays null until setCustomers is called; CustomerDialog rejects a null list when it is
     * created.
     */
    public static List<CustomerBean> customers = null;

    public static void showCustomerDialog(AppCompatActivity context) {
        Intrinsics.checkNotNullParameter(context, "context");

        CustomerDialog dialog = new CustomerDialog(context, CustomerDialogInflater.INSTANCE);
        dialog.show();
    }

    public static List<CustomerBean> getCustomers() {
        return customers;
    }

    public static void setCustomers(List<CustomerBean> value) {
        customers = value;
    }


    public static final class CustomerAdapter extends BaseBindingQuickAdapter<CustomerBean, AdapterCustomerBinding> {

        public CustomerAdapter(List<CustomerBean> list) {
            super(CustomerAdapterInflater.INSTANCE, list, 0, 4, null);
            Intrinsics.checkNotNullParameter(list, "list");

        }


        @Override
        public void convert(final BaseBindingQuickAdapter.BaseBindingHolder holder, final CustomerBean item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");

            AdapterCustomerBinding binding = (AdapterCustomerBinding) holder.getViewBinding();
            // Each row reads as the prefix followed by key and value, so key "微信" with value "abc"
            // gives "客服微信：abc".
            binding.tvContact.setText(String.format("客服%s：%s", item.getK(), item.getV()));
            String key = item.getK();
            Intrinsics.checkNotNull(key);
            // WeChat entries offer copying, all others offer dialing
            binding.tvAction.setText(StringExtensions.contains(key, "微信", false, 2, null) ? "复制" : "拨打");
        }

    }
}
