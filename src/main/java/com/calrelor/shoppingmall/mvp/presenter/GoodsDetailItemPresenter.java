/*
 * Loads one product's details and a city fee for a product detail page, and posts purchase
 * selections. Each of the three calls reads the static LocationConfig.cityId when it is made, so a
 * city change affects later requests only. All results go to the GoodsDetailItemView.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.FeeBean;
import com.calrelor.shoppingmall.mvp.model.GoodsDetailBean;
import com.calrelor.shoppingmall.mvp.model.PostPurchaseBean;
import com.calrelor.shoppingmall.mvp.view.GoodsDetailItemView;

import f.l.a.a.LocationConfig;

import java.util.LinkedHashMap;
import java.util.List;

public class GoodsDetailItemPresenter extends BasePresenter<GoodsDetailItemView> {
    public GoodsDetailItemPresenter(GoodsDetailItemView baseView) {
        super(baseView);
    }

    public void initData(int goodsId) {
        LinkedHashMap parm = getParm();
        parm.put("cityId", LocationConfig.cityId);
        // Uses the one-argument BaseObserver, while getFee and addPurchase pass true.
        addDisposable(api.getGoodsDetail(goodsId, parm), new BaseObserver<BaseModel<GoodsDetailBean>>(baseView) {
            @Override
            public void onSuccess(BaseModel<GoodsDetailBean> model) {
                getBaseView().getGoodsDetail(model.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void getFee() {
        LinkedHashMap parm = getParm();
        parm.put("cityId", LocationConfig.cityId);
        // getFee takes no product argument; only cityId is added to the parameters.
        addDisposable(api.getFee(parm), new BaseObserver<BaseModel<FeeBean>>(baseView, true) {
            @Override
            public void onSuccess(BaseModel<FeeBean> model) {
                getBaseView().getFee(model.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    public void addPurchase(List<PostPurchaseBean> list) {
        addDisposable(api.addPurchase(LocationConfig.cityId, list), new BaseObserver<BaseModel>(baseView, true) {
            @Override
            public void onSuccess(BaseModel model) {
                // Unlike CategoryItemPresenter.addPurchase, this callback does not pass the posted
                // list back to the view.
                getBaseView().addPurchaseSuccess();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
