/*
 * Paged invoice list contract with loading states; it also gets a callback after an invoice is
 * deleted.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseLoadingView;
import com.calrelor.shoppingmall.mvp.model.InvoiceBean;

import java.util.List;

public interface InvoiceView extends BaseLoadingView{

    void getInvoiceList(List<InvoiceBean> list,int page);

    void deleteInvoiceSuccess();

}
