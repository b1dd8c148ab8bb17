/*
 * Paged PhotoOrderBean list contract with loading states; a CustomerBean list arrives through a
 * separate callback, as in PhotoRecordDetailView.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseLoadingView;
import com.calrelor.shoppingmall.mvp.model.CustomerBean;
import com.calrelor.shoppingmall.mvp.model.PhotoOrderBean;

import java.util.List;

public interface PhotoRecordView extends BaseLoadingView {

    void getPhotoList(List<PhotoOrderBean> list, int page);

    void getCustomer(List<CustomerBean> data);
}
