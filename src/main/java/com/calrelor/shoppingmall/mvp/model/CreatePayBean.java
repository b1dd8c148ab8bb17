/*
 * Request fields for creating a payment: amount, client ip, openId, order number and pay type.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

public class CreatePayBean extends BaseBean {

  public String amount;
  public String ip;
  public String openId;
  public String orderNo;
  public int payType;
}
