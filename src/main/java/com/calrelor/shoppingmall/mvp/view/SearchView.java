/*
 * Search results contract, combining loading states with the purchase-list callback from
 * AddPurcaseView.
 */
package com.calrelor.shoppingmall.mvp.view;

import android.widget.TextView;

import com.calrelor.shoppingmall.base.BaseLoadingView;
import com.calrelor.shoppingmall.mvp.model.GoodsBean;
import com.calrelor.shoppingmall.mvp.model.GoodsDetailBean;
import com.calrelor.shoppingmall.mvp.model.PostPurchaseBean;

import java.util.List;

public interface SearchView extends BaseLoadingView , AddPurcaseView{

    void getSearchList(List<GoodsBean> list, int page);

    void addPurchaseSuccess(List<PostPurchaseBean> list);

    /**
     * Unlike getGoodsSpec in CategoryItemView, this one also carries a TextView from the caller
     * along with the goods and its SpuSpecInfo.
     */
    void getGoodsSpec(GoodsBean bean, GoodsDetailBean.SpuSpecInfo spuSpecInfo, TextView textView);

}
