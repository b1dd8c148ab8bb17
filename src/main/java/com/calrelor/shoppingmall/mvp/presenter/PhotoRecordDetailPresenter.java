/*
 * Loads one photo-order record and the customer-service list for a PhotoRecordDetailView. Both
 * requests go through addDisposable and pass the returned data unchanged to the view on success.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.CustomerBean;
import com.calrelor.shoppingmall.mvp.model.PhotoOrderBean;
import com.calrelor.shoppingmall.mvp.view.PhotoRecordDetailView;

import java.util.List;

public class PhotoRecordDetailPresenter extends BasePresenter<PhotoRecordDetailView> {
    public PhotoRecordDetailPresenter(PhotoRecordDetailView view) {
        super(view);
    }

    /**
     * Fetches one photo order by its integer id and passes the PhotoOrderBean straight to the
     * view's getDetail.
     */
    public void getDetail(int id) {
        addDisposable(api.getPhotoDetail(id), new BaseObserver<BaseModel<PhotoOrderBean>>(baseView) {
            @Override
            public void onSuccess(BaseModel<PhotoOrderBean> model) {
                baseView.getDetail(model.getData());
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
