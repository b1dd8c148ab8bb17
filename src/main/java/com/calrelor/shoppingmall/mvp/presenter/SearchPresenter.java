/*
 * Serves a goods search screen. It runs paged keyword searches scoped to LocationConfig.cityId,
 * fetches one item's specs, and adds chosen items to the cart. Each request goes through
 * addDisposable, and on success the results go to the SearchView together with the arguments
 * needed to place them.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.GoodsBean;
import com.calrelor.shoppingmall.mvp.model.GoodsDetailBean;
import com.calrelor.shoppingmall.mvp.model.PostPurchaseBean;
import com.calrelor.shoppingmall.mvp.view.SearchView;

import f.l.a.a.LocationConfig;

import java.util.LinkedHashMap;
import java.util.List;

public class SearchPresenter extends BasePresenter<SearchView> {

    public SearchPresenter(SearchView view) {
        super(view);
    }

    /**
     * Null or empty keywords return before any request, so the view gets no callback. Otherwise
     * one page of 10 results is fetched, with cityId passed alongside the map.
     */
    public void getSearchList(int current, String keywords) {
        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        LinkedHashMap<String, Object> map = getParm();
        map.put("current", current);
        map.put("size", 10);
        map.put("keywords", keywords);
        addDisposable(api.searchGoods(LocationConfig.cityId, map), new BaseObserver<BaseModel<List<GoodsBean>>>(baseView, baseView.getVisibility()) {
            @Override
            public void onSuccess(BaseModel<List<GoodsBean>> model) {
                getBaseView().getSearchList(model.getData(), model.total);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * The goodsBean and textView are captured by the observer and handed back with the spec. This
     * tells the view which item and which widget the result belongs to.
     */
    public void getGoodsSpec(GoodsBean goodsBean, TextView textView) {
        LinkedHashMap<String, Object> map = getParm();
        map.put("cityId", LocationConfig.cityId);
        addDisposable(api.getGoodsSpec(goodsBean.id, map),
                new BaseObserver<BaseModel<GoodsDetailBean.SpuSpecInfo>>(baseView, true) {
                    @Override
                    public void onSuccess(BaseModel<GoodsDetailBean.SpuSpecInfo> model) {
                        getBaseView().getGoodsSpec(goodsBean, model.getData(), textView);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    /**
     * On success, the same list that was sent is passed back to the view.
     */
    public void addPurchase(List<PostPurchaseBean> list) {
        addDisposable(api.addPurchase(LocationConfig.cityId, list), new BaseObserver<BaseModel>(baseView, true) {
            @Override
            public void onSuccess(BaseModel model) {
                getBaseView().addPurchaseSuccess(list);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

}
