/*
 * A home menu entry holding an int icon reference and a display name, both set through the
 * constructor.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

public class HomeMenuBean extends BaseBean {

  public HomeMenuBean(int resourceImage, String resourceString) {
    this.icon = resourceImage;
    this.name = resourceString;
  }

  public int icon;
  public String name;
}
