/*
 * Request body for placing an order: the chosen address and city ids, a buyer note, an optional
 * invoice id that may be null, and the cart lines to buy.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

import java.util.List;

public class ConfirmOrderBean extends BaseBean {

  public int deliveryAddressId;//	收货地址id
  public String buyerComments;//	顾客留言
  public int cityId;//	地址city id
  public Integer invoiceId;//	发票Id
  public List<PostPurchaseBean> createOrderSkuList;//	购物车集合
}
