/*
 * One guide page entry: an int image reference and its description text, both set in the
 * constructor.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

public class GuideBean extends BaseBean {

  public int imageSrc;
  public String desc;

  public GuideBean(int imageSrc, String desc) {
    this.imageSrc = imageSrc;
    this.desc = desc;
  }
}
