/*
 * View contract that receives a list of PostPurchaseBean items; CategoryItemView and SearchView
 * both extend it.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseView;
import com.calrelor.shoppingmall.mvp.model.PostPurchaseBean;

import java.util.List;

public interface AddPurcaseView extends BaseView {


    void addPurchase(List<PostPurchaseBean> list);

}
