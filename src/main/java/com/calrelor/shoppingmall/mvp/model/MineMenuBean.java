/*
 * A personal menu entry with its icon and name from the constructor, an optional subtitle, and an
 * isShowRight flag that starts as true.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

public class MineMenuBean extends BaseBean {

  public MineMenuBean(int resourceImage, String resourceString) {
    this.icon = resourceImage;
    this.name = resourceString;
  }

  public int icon;
  public String name;

  public String subtitle;
  public boolean isShowRight = true;
}
