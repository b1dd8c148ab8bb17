/*
 * Order detail contract with loading states; it receives the order and its item list, then gets a
 * separate callback for each edit, cancel, confirm and payment step.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseLoadingView;
import com.calrelor.shoppingmall.mvp.model.CustomerBean;
import com.calrelor.shoppingmall.mvp.model.OrderBean;
import com.calrelor.shoppingmall.mvp.model.PayBean;
import com.calrelor.shoppingmall.mvp.model.PayResult;

import java.util.List;

public interface OrderDetailView extends BaseLoadingView {

    void getOrderDetail(OrderBean data);


    /**
     * Unlike the other update callbacks, updateRemakeSuccess receives a String result.
     */
    void updateRemakeSuccess(String data);

    void updateAddressSuccess();

    void updateInvoiceSuccess();

    void cancelSuccess();

    void confirmOrderSuccess();

    void getGoodsList(List<OrderBean.OrderItemDtoListBean> data);

    void getCustomer(List<CustomerBean> data);

    void createPaySuccess(PayBean o);

    void getPayResult(PayResult o);
}
