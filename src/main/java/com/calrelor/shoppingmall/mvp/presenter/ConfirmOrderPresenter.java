/*
 * Issues the server calls of an order confirmation screen: loading the default address for the
 * current city, submitting the order, creating a payment and querying a payment result. Each
 * method sends one independent request and forwards the response data to the ConfirmOrderView. The
 * presenter keeps no state between calls, so the caller decides the order and supplies orderNo and
 * payType to getPayResult itself.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.AddressBean;
import com.calrelor.shoppingmall.mvp.model.ConfirmOrderBean;
import com.calrelor.shoppingmall.mvp.model.CreatePayBean;
import com.calrelor.shoppingmall.mvp.model.PayBean;
import com.calrelor.shoppingmall.mvp.model.PayResult;
import com.calrelor.shoppingmall.mvp.view.ConfirmOrderView;

import f.l.a.a.LocationConfig;

import java.util.LinkedHashMap;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderView> {

    public ConfirmOrderPresenter(ConfirmOrderView baseView) {
        super(baseView);
    }

    public void getDefaultAddress() {
        LinkedHashMap parm = getParm();
        // The city filter is built as cityName plus 市, the same form AddressPresenter compares
        // against; for example, A becomes A市.
        parm.put("city", LocationConfig.cityName + "市");
        addDisposable(api.getDefaultAddress(parm), new BaseObserver<BaseModel<AddressBean>>(baseView) {
            @Override
            public void onSuccess(BaseModel<AddressBean> model) {
                getBaseView().getDefaultAddress(model.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void submitOrder(ConfirmOrderBean confirmOrderBean) {
        addDisposable(api.submitOrder(confirmOrderBean), new BaseObserver<BaseModel<String>>(baseView, true) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                // The response data is a String and is passed to the view unchanged.
                getBaseView().submitOrderSuccess(model.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void createPay(CreatePayBean paybean) {
        addDisposable(api.createPay(paybean), new BaseObserver<BaseModel<PayBean>>(baseView, true) {
            @Override
            public void onSuccess(BaseModel<PayBean> model) {
                getBaseView().createPaySuccess(model.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    public void getPayResult(String orderNo, int payType) {
        LinkedHashMap parm = getParm();
        parm.put("orderNo", orderNo);
        // payType is sent as an int alongside orderNo, and the PayResult is forwarded without
        // being interpreted here.
        parm.put("payType", payType);
        addDisposable(api.getPayResult(parm), new BaseObserver<BaseModel<PayResult>>(baseView) {
            @Override
            public void onSuccess(BaseModel<PayResult> model) {
                getBaseView().getPayResult(model.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
