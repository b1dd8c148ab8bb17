/*
 * Sends a new invoice to the server and tells the AddInvoiceView when the request succeeds; an
 * error produces no view callback.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.InvoiceBean;
import com.calrelor.shoppingmall.mvp.view.AddInvoiceView;

public class AddInvoicePresenter extends BasePresenter<AddInvoiceView> {
    public AddInvoicePresenter(AddInvoiceView baseView) {
        super(baseView);
    }

    public void submit(InvoiceBean bean) {
        // The bean goes to api.addInvoice unchanged and the subscription is registered through
        // addDisposable. On success the response body is not read, and only submitSuccess is
        // called.
        addDisposable(api.addInvoice(bean), new BaseObserver<BaseModel>(baseView, true) {
            @Override
            public void onSuccess(BaseModel model) {
                getBaseView().submitSuccess();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
