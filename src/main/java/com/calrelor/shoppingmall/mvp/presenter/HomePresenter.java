/*
 * Loads the home screen data: banners, the category menu, a paged goods list for the current city,
 * and the customer list. Banners, menu and goods are forwarded to the HomeView. The customer list
 * is instead written into the static CustomerCache.customers, where other code can read it once
 * the request completes. The four requests are independent of one another.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import com.calrelor.shoppingmall.base.BaseLoadingView;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.BannerBean;
import com.calrelor.shoppingmall.mvp.model.CustomerBean;
import com.calrelor.shoppingmall.mvp.model.GoodsBean;
import com.calrelor.shoppingmall.mvp.model.SortBean;
import com.calrelor.shoppingmall.mvp.view.HomeView;

import f.l.a.a.LocationConfig;
import f.l.a.f.CustomerCache;

import java.util.LinkedHashMap;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeView> {

    public HomePresenter(HomeView baseView) {
        super(baseView);
    }

    public void getBanner() {
        addDisposable(api.getBanner(), new BaseObserver<BaseModel<List<BannerBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<BannerBean>> model) {
                getBaseView().getBanner(model.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    public void getCustomer() {
        addDisposable(api.getCustomer(), new BaseObserver<BaseModel<List<CustomerBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<CustomerBean>> model) {
                // Replaces the whole cached list on each success, and stores null if getData
                // returns null.
                CustomerCache.customers = model.getData();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void getGoodsList(int current) {
        // A fresh map is used instead of getParm(), so this request's map holds only current and
        // size.
        LinkedHashMap parm = new LinkedHashMap();
        parm.put("current", current);
        parm.put("size", 10);
        addDisposable(api.getHomeGoodsList(LocationConfig.cityId, parm), new BaseObserver<BaseModel<List<GoodsBean>>>((BaseLoadingView) baseView, getBaseView().getVisibility()) {
            @Override
            public void onSuccess(BaseModel<List<GoodsBean>> model) {
                // Passes total before the list, the reverse of the argument order in
                // CategoryItemPresenter and InvoicePresenter.
                getBaseView().getGoodsList(model.total, model.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void getMenuList() {
        // Calls the same api.getCategoryList as CateGoryPresenter but delivers the result through
        // getMenu.
        addDisposable(api.getCategoryList(), new BaseObserver<BaseModel<List<SortBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<SortBean>> model) {
                getBaseView().getMenu(model.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
