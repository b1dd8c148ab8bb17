/*
 * Holds one pair of strings in the fields k and v.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

public class CustomerBean extends BaseBean {

  public String k;
  public String v;
}
