/*
 * Contract that hands a single GoodsBean to the view through postGoods.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseView;
import com.calrelor.shoppingmall.mvp.model.GoodsBean;

public interface PostPurchaseView extends BaseView{


    void postGoods(GoodsBean bean);

}
