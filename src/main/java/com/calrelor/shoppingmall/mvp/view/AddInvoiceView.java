/*
 * View contract for adding an invoice, with one success callback on top of BaseView.
 */
package com.calrelor.shoppingmall.mvp.view;

import com.calrelor.shoppingmall.base.BaseView;

public interface AddInvoiceView extends BaseView{

    void submitSuccess();

}
