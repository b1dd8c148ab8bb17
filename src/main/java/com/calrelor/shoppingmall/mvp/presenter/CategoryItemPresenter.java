/*
 * Pages the goods of one category, fetches a product's spec options, and adds selections to the
 * purchase list. Each request is independent and uses the static LocationConfig.cityId as read
 * when the call is made. Results go back to the CategoryItemView together with the input that
 * started them.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseLoadingView;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.GoodsBean;
import com.calrelor.shoppingmall.mvp.model.GoodsDetailBean;
import com.calrelor.shoppingmall.mvp.model.PostPurchaseBean;
import com.calrelor.shoppingmall.mvp.view.CategoryItemView;

import f.l.a.a.LocationConfig;

import java.util.LinkedHashMap;
import java.util.List;

public class CategoryItemPresenter extends BasePresenter<CategoryItemView> {
    public CategoryItemPresenter(CategoryItemView baseView) {
        super(baseView);
    }

    public void getGoodsList(int page, int categoryId) {
        LinkedHashMap parm = getParm();
        parm.put("current", page);
        parm.put("size", 10);
        // categoryId is sent as cateIds. It is also echoed into the view callback next to
        // model.total, so each page reaches the view tagged with its category.
        parm.put("cateIds", categoryId);
        addDisposable(api.getGoodsList(LocationConfig.cityId, parm), new BaseObserver<BaseModel<List<GoodsBean>>>((BaseLoadingView) baseView,getBaseView().getVisibility()) {
            @Override
            public void onSuccess(BaseModel<List<GoodsBean>> model) {
                getBaseView().getGoodsList(model.getData(), model.total, categoryId);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 获取商品规格
     */
    public void getGoodsSpec(GoodsBean goods) {
        LinkedHashMap params = getParm();
        // Here cityId goes into the query map, whereas getGoodsList and addPurchase pass it as a
        // separate API argument.
        params.put("cityId", LocationConfig.cityId);
        addDisposable(api.getGoodsSpec(goods.id, params), new BaseObserver<BaseModel<GoodsDetailBean.SpuSpecInfo>>(baseView, true) {
            @Override
            public void onSuccess(BaseModel<GoodsDetailBean.SpuSpecInfo> model) {
                getBaseView().getGoodsSpec(goods, model.getData());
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
                // Hands back the list that was posted rather than anything from the response,
                // whose body is not read.
                getBaseView().addPurchaseSuccess(list);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
