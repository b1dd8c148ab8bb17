/*
 * A product category with its icon, code, parent id and nested subcategories; CategoryItemBean
 * repeats the same fields and nests recursively. getBgColor picks a faint background tint by
 * index.
 */
package com.calrelor.shoppingmall.mvp.model;

import android.graphics.Color;

import com.calrelor.shoppingmall.base.BaseBean;

import java.util.List;

public class SortBean extends BaseBean {

  public int id;//分类id
  public String categoryName;//分类名称(显示)
  public String icon;//分类icon
  public String categoryCode;//分类标识(产品分类key)
  public int pid;//父分类id
  public String level;
  public int sort;
  public Object summary;
  public Object categoryUrl;
  public List<CategoryItemBean> categoryDtoList;

  /**
   * Indexes 0 to 5 each map to their own colour, all with alpha 0D, about 5% opacity in the
   * AARRGGBB form; any other value, such as 6, throws IllegalStateException.
   */
  public int getBgColor(int channel) {
    switch (channel) {
      case 0:
        return Color.parseColor("#0DFFD732");
      case 1:
        return Color.parseColor("#0D26B5F5");
      case 2:
        return Color.parseColor("#0DF8B556");
      case 3:
        return Color.parseColor("#0DF98465");
      case 4:
        return Color.parseColor("#0DD478EC");
      case 5:
        return Color.parseColor("#0D36B999");
    }
    throw new IllegalStateException("Unexpected value: " + channel);
  }

  public static class CategoryItemBean extends BaseBean {

    /**
     * Builds an entry labelled 全部 whose id is the given value, with every other field left at its
     * default.
     */
    public CategoryItemBean(int active) {
      this.id = active;
      categoryName = "全部";
    }

    public int id;//分类id
    public String categoryName;//分类名称(显示)
    public String icon;//分类icon
    public String categoryCode;//分类标识(产品分类key)
    public int pid;//父分类id
    public String level;
    public int sort;
    public Object summary;
    public Object categoryUrl;
    public List<CategoryItemBean> categoryDtoList;
  }

}
