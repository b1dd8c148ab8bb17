/*
 * Home screen contract with loading states; banners, SortBean menu entries and a paged goods list
 * arrive through separate callbacks.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseLoadingView;
import com.calrelor.shoppingmall.mvp.model.BannerBean;
import com.calrelor.shoppingmall.mvp.model.GoodsBean;
import com.calrelor.shoppingmall.mvp.model.SortBean;

import java.util.List;

public interface HomeView extends BaseLoadingView {

    void getBanner(List<BannerBean> list);

    void getMenu(List<SortBean> list);

    /**
     * The page number comes first here, unlike the list-first order of the other list callbacks.
     */
    void getGoodsList(int page, List<GoodsBean> list);


}
