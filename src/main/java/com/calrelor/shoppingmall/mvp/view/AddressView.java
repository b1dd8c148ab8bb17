/*
 * Address list screen contract: it extends BaseLoadingView and receives the fetched AddressBean
 * list through getAddressList.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseLoadingView;
import com.calrelor.shoppingmall.mvp.model.AddressBean;

import java.util.List;

public interface AddressView  extends BaseLoadingView{

    void getAddressList(List<AddressBean> list);

}
