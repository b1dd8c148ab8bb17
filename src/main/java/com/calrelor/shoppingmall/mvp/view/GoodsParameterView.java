/*
 * Contract for the goods parameter view, receiving parameter data, a GoodsBean and a spec list.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseView;
import com.calrelor.shoppingmall.mvp.model.GoodsBean;
import com.calrelor.shoppingmall.mvp.model.GoodsParameterBean;
import com.calrelor.shoppingmall.mvp.model.GoodsSpecBean;

import java.util.List;

public interface GoodsParameterView extends BaseView {

    void getParameter(GoodsParameterBean goodsParameterBean);

    void getGoodsDetail(GoodsBean data);

    /**
     * Unlike GoodsDetailItemView, this int is named type; it arrives alongside the spec list.
     */
    void getSpecList(int type, List<GoodsSpecBean> data);

}
