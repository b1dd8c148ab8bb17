/*
 * Payment query result: the payment number, a judge flag, the pay type as text and the trade
 * status.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

public class PayResult extends BaseBean {

  public String payNo;
  public boolean judge;//": true,
  public String payType;//": "3",
  public String tradeStatus;//": "TRADE_SUCCESS"
}
