/*
 * A single pair of key and value strings.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

public class ParameterBean extends BaseBean {

  public String key;
  public String value;
}
