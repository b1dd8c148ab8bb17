/*
 * Category screen contract; it receives the whole SortBean list through getCategoryList.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseView;
import com.calrelor.shoppingmall.mvp.model.SortBean;

import java.util.List;

public interface CategoryView extends BaseView{

    void getCategoryList(List<SortBean> list);

}
