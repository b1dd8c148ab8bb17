/*
 * Order confirmation contract, with callbacks for the default address, a created order id, a
 * created payment and the payment result.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseView;
import com.calrelor.shoppingmall.mvp.model.AddressBean;
import com.calrelor.shoppingmall.mvp.model.PayBean;
import com.calrelor.shoppingmall.mvp.model.PayResult;

public interface ConfirmOrderView extends BaseView {


    void getDefaultAddress(AddressBean model);

    void submitOrderSuccess(String orderId);

    void createPaySuccess(PayBean orderId);

    void getPayResult(PayResult payResult);

}
