/*
 * Contract for a category's goods list, combining loading states from BaseLoadingView with the
 * purchase-list callback from AddPurcaseView.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseLoadingView;
import com.calrelor.shoppingmall.mvp.model.GoodsBean;
import com.calrelor.shoppingmall.mvp.model.GoodsDetailBean;
import com.calrelor.shoppingmall.mvp.model.PostPurchaseBean;
import com.calrelor.shoppingmall.mvp.model.SortBean;

import java.util.List;

public interface CategoryItemView extends BaseLoadingView, AddPurcaseView {

    /**
     * Delivers one page of goods along with page and number arguments.
     */
    void getGoodsList(List<GoodsBean> list, int page,int number);

    /**
     * Pairs a goods item with its SpuSpecInfo so both reach the view together.
     */
    void getGoodsSpec(GoodsBean bean, GoodsDetailBean.SpuSpecInfo spuSpecInfo);

    void sortPosition(SortBean.CategoryItemBean bean);

    void addPurchaseSuccess(List<PostPurchaseBean> list);

}
