/*
 * Freight settings: a record id, a base shipping fee, and the order amount at which shipping
 * becomes free.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

public class FeeBean extends BaseBean {

  public int id;
  public double baseFreight; //基础费用
  public double freeAmount;//免邮多少钱
}
