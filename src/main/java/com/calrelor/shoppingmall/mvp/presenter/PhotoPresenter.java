/*
 * Supports a photo-order screen. It fetches a default address for the current city from
 * LocationConfig and submits a PhotoOrderBean. Both requests go through addDisposable and call the
 * PhotoView only on success.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.AddressBean;
import com.calrelor.shoppingmall.mvp.model.PhotoOrderBean;
import com.calrelor.shoppingmall.mvp.view.PhotoView;

import f.l.a.a.LocationConfig;
import g7.LogUtils;

import java.util.LinkedHashMap;

public class PhotoPresenter extends BasePresenter<PhotoView> {
    public PhotoPresenter(PhotoView view) {
        super(view);
    }

    public void getDefaultAddress(){
        LinkedHashMap<String, Object> map = getParm();
        // The literal suffix 市 is appended to LocationConfig.city. The value is read at call time,
        // so the request uses whatever city LocationConfig holds at that moment.
        map.put("city", LocationConfig.city+"市");
        addDisposable(api.getDefaultAddress(map), new BaseObserver<BaseModel<AddressBean>>(baseView) {
            @Override
            public void onSuccess(BaseModel<AddressBean> model) {
                getBaseView().getDefaultAddress(model.getData());
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    public void submitPhotoOrder(PhotoOrderBean bean){
        // Logging runs before the request is made, so the parameters are recorded even if the
        // submission then fails.
        LogUtils.log("参数:"+bean.toString());
        addDisposable(api.submitPhotoOrder(bean), new BaseObserver<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel model) {
                baseView.submitSuccess();
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
