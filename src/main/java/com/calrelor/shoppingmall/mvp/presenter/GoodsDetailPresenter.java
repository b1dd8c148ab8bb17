/*
 * Loads a product's details and fetches the customer list, handing each response to the
 * GoodsDetailView. The two requests are independent, and the presenter keeps no state between
 * them.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseLoadingView;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.CustomerBean;
import com.calrelor.shoppingmall.mvp.model.GoodsDetailBean;
import com.calrelor.shoppingmall.mvp.view.GoodsDetailView;

import f.l.a.a.LocationConfig;

import java.util.LinkedHashMap;
import java.util.List;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailView> {
    public GoodsDetailPresenter(GoodsDetailView baseView) {
        super(baseView);
    }

    public void initData(int goodsId) {
        LinkedHashMap parm = getParm();
        parm.put("cityId", LocationConfig.cityId);
        // Sends the same request as GoodsDetailItemPresenter.initData, but the observer takes the
        // view cast to BaseLoadingView plus its getVisibility value. The view must therefore
        // implement BaseLoadingView.
        addDisposable(api.getGoodsDetail(goodsId,parm), new BaseObserver<BaseModel<GoodsDetailBean>>((BaseLoadingView) baseView,getBaseView().getVisibility()) {
            @Override
            public void onSuccess(BaseModel<GoodsDetailBean> model) {
                getBaseView().getGoodsDetail(model.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    public void getCustomer() {
        addDisposable(api.getCustomer(), new BaseObserver<BaseModel<List<CustomerBean>>>(baseView,true) {
            @Override
            public void onSuccess(BaseModel<List<CustomerBean>> model) {
                // Here the list goes to the view, whereas HomePresenter.getCustomer stores it in
                // CustomerCache.
                getBaseView().getCustomer(model.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
