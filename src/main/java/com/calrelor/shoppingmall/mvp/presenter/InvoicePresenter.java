/*
 * Pages the user's invoice list ten at a time and deletes invoices by id, reporting both to the
 * InvoiceView. The presenter holds no paging state: the caller passes current for each page and
 * receives model.total with it.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseLoadingView;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.InvoiceBean;
import com.calrelor.shoppingmall.mvp.view.InvoiceView;

import java.util.LinkedHashMap;
import java.util.List;

public class InvoicePresenter extends BasePresenter<InvoiceView> {
    public InvoicePresenter(InvoiceView baseView) {
        super(baseView);
    }

    public void getInvoiceList(int current) {
        LinkedHashMap parm = getParm();
        parm.put("current", current);
        parm.put("size", 10);
        // The cast requires the view to implement BaseLoadingView.
        addDisposable(api.getInvoiceList(parm), new BaseObserver<BaseModel<List<InvoiceBean>>>((BaseLoadingView) baseView, getBaseView().getVisibility()) {
            @Override
            public void onSuccess(BaseModel<List<InvoiceBean>> model) {
                getBaseView().getInvoiceList(model.getData(), model.total);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void deleteInvoice(int id) {
        // Only the id is sent and getParm is not used. A successful reply triggers
        // deleteInvoiceSuccess without the body being read.
        addDisposable(api.deleteInvoice(id), new BaseObserver<BaseModel>(baseView, true) {
            @Override
            public void onSuccess(BaseModel model) {
                getBaseView().deleteInvoiceSuccess();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
