/*
 * Shows a cancelable dialog listing the customer-service contacts stored in
 * CustomerHelper.customers, one row per entry, rendered by CustomerHelper.CustomerAdapter. Tapping
 * a row reads the entry at that position again from the shared list. Entries whose key contains
 * the WeChat marker have their value copied, and the dialog closes. Other entries request the
 * CALL_PHONE permission and then dial the value. CustomerHelper.setCustomers must run before
 * onCreate, since a null list fails the not-null check.
 */
package com.calrelor.shoppingmall.utils;

import android.Manifest;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import permission.PermissionRequester;

import text.StringExtensions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrelor.shoppingmall.base.BaseBindingDialog;
import com.calrelor.shoppingmall.enity.CustomerBean;

import util.MoneyFormatter;
import utils.ToastUtils;

import java.util.List;

import com.calrelor.shoppingmall.databinding.DialogCustomerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerDialog extends BaseBindingDialog<DialogCustomerBinding> {

    /**
     * Activity handed to the permission request and to the dial call inside the click listener.
     */
    public final AppCompatActivity context;


    public CustomerDialog(AppCompatActivity context, CustomerDialogInflater inflater) {
        super(context, inflater, 0, 4, null);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        List<CustomerBean> items = CustomerHelper.instance
                .getCustomers();
        Intrinsics.checkNotNull(items);

        BaseQuickAdapter adapter = new CustomerHelper.CustomerAdapter(items);
        ((DialogCustomerBinding) getBinding()).recyclerView.setAdapter(adapter);

        bindOnCloseListener();

        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            List<CustomerBean> items2 = CustomerHelper.instance
                    .getCustomers();
            Intrinsics.checkNotNull(items2);

            // Position indexes the list stored at click time, not the one the adapter was built
            // with, so replacing the shared list changes which entry is used.
            String key = items2.get(position).getK();
            Intrinsics.checkNotNull(key);

            // WeChat ids are copied to the clipboard, other contacts are dialed
            if (StringExtensions.contains(key, "微信", false, 2, null)) {
                List<CustomerBean> items3 = CustomerHelper.instance
                        .getCustomers();
                Intrinsics.checkNotNull(items3);

                MoneyFormatter.copyText((items3.get(position)).getV());
                ToastUtils.INSTANCE.show("微信号已复制");

                dismiss();
            } else {

                // The dialog stays open on this branch, and if the permission is denied the
                // callback does nothing.
                PermissionRequester.with(context).permission(Manifest.permission.CALL_PHONE).request((granted, deniedPermissions, permissionList) -> {
                    if (granted) {
                        List<CustomerBean> items4 = CustomerHelper.instance
                                .getCustomers();
                        Intrinsics.checkNotNull(items4);

                        MoneyFormatter.callPhone(context, (items4.get(position)).getV());
                    }
                });
            }
        });
    }


    private void bindOnCloseListener() {
        ((DialogCustomerBinding) getBinding()).btnClose.setOnClickListener(v -> dismiss());
    }

}
