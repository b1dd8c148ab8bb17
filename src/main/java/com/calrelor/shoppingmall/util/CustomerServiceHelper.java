package com.calrelor.shoppingmall.util;

import androidx.appcompat.app.AppCompatActivity;

import com.calrelor.shoppingmall.enity.CustomerBean;
import com.calrelor.shoppingmall.utils.CustomerHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The older screens' customer service: their contact list shown in the app's customer dialog. */
public final class CustomerServiceHelper {
    private static final CustomerServiceHelper instance = new CustomerServiceHelper();

    /** The contacts loaded by the "mine" screen; null until loaded. */
    public static List<com.calrelor.shoppingmall.mvp.model.CustomerBean> customerList;

    public static CustomerServiceHelper getInstance() {
        return instance;
    }

    public void openCustomerService(AppCompatActivity activity) {
        Gson gson = new Gson();
        List<CustomerBean> contacts = gson.fromJson(gson.toJson(customerList), new TypeToken<List<CustomerBean>>() {
        }.getType());
        CustomerHelper.instance.setCustomers(contacts);
        CustomerHelper.instance.showCustomerDialog(activity);
    }
}
