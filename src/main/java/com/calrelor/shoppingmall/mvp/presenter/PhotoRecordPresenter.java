/*
 * Loads paged photo-order records and the customer-service list for a PhotoRecordView. Both
 * results go unchanged to the view on success.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.CustomerBean;
import com.calrelor.shoppingmall.mvp.model.PhotoOrderBean;
import com.calrelor.shoppingmall.mvp.view.PhotoRecordView;

import java.util.LinkedHashMap;
import java.util.List;

public class PhotoRecordPresenter extends BasePresenter<PhotoRecordView> {
    public PhotoRecordPresenter(PhotoRecordView view) {
        super(view);
    }

    /**
     * Pages through photo orders ten at a time, with no status filter. The view gets each page
     * plus model.total, and its getVisibility supplies the observer's second argument.
     */
    public void getPhotoList(int current) {
        LinkedHashMap<String, Object> map = getParm();
        map.put("current", current);
        map.put("size", 10);
        addDisposable(api.getPhotoList(map), new BaseObserver<BaseModel<List<PhotoOrderBean>>>(baseView, baseView.getVisibility()) {
            @Override
            public void onSuccess(BaseModel<List<PhotoOrderBean>> model) {
                getBaseView().getPhotoList(model.getData(), model.total);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    public void getCustomer(){
        addDisposable(api.getCustomerList(), new BaseObserver<BaseModel<List<CustomerBean>>>(baseView,true) {
            @Override
            public void onSuccess(BaseModel<List<CustomerBean>> model) {
                getBaseView().getCustomer(model.getData());
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
