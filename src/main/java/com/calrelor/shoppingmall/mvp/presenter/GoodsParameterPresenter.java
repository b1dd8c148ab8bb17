/*
 * Fetches a product's parameter data for the current LocationConfig.cityId and passes it unchanged
 * to the GoodsParameterView.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.GoodsParameterBean;
import com.calrelor.shoppingmall.mvp.view.GoodsParameterView;

import f.l.a.a.LocationConfig;

import java.util.LinkedHashMap;

public class GoodsParameterPresenter extends BasePresenter<GoodsParameterView> {
    public GoodsParameterPresenter(GoodsParameterView baseView) {
        super(baseView);
    }

   public void getParameter(int goodsId){
       LinkedHashMap params = getParm();
       // cityId is read when the request is built, so each call uses whatever city is set at that
       // moment. The goodsId travels as a separate API argument rather than in this map.
       params.put("cityId", LocationConfig.cityId);
       addDisposable(api.getGoodsParameter(goodsId,params), new BaseObserver<BaseModel<GoodsParameterBean>>(baseView,true) {
           @Override
           public void onSuccess(BaseModel<GoodsParameterBean> model) {
               getBaseView().getParameter(model.getData());
           }

           @Override
           public void onError(String msg) {

           }
       });
   }
}
