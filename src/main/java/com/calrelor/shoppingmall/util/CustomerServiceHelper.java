package com.calrelor.shoppingmall.util;

import androidx.appcompat.app.AppCompatActivity;

import com.calrelor.shoppingmall.mvp.model.CustomerBean;
import com.calrelor.shoppingmall.utils.CustomerHelper;

import java.util.ArrayList;
import java.util.List;

/** The older screens' customer-service contacts, shown in the same contact dialog as CustomerHelper's. */
public final class CustomerServiceHelper {
    private static final CustomerServiceHelper instance = new CustomerServiceHelper();
    public static List<CustomerBean> customerList;

    public static CustomerServiceHelper getInstance() {
        return instance;
    }

    public void openCustomerService(AppCompatActivity activity) {
        List<com.calrelor.shoppingmall.enity.CustomerBean> list = new ArrayList<>();
        for (CustomerBean c : customerList) {
            list.add(new com.calrelor.shoppingmall.enity.CustomerBean(c.k, c.v));
        }
        CustomerHelper.setCustomers(list);
        CustomerHelper.showCustomerDialog(activity);
    }
}
