/*
 * Models a three-level category menu: a top-level name with second-level items, and each of those
 * with its own third-level items. When no list has been set, getList supplies numbered placeholder
 * entries so the menu can be shown without server data.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryBean extends BaseBean {

  public String categoryName;//一级菜单名

  public List<CategoryItemBean> list;//二级菜单数组

  public CategoryBean(String categoryName) {
    this.categoryName = categoryName;
  }

  /**
   * Builds six placeholders, numbered 0 to 5, only on the first call while list is null; a list
   * that was assigned from outside is returned unchanged.
   */
  public List<CategoryItemBean> getList() {
    if (list == null) {
      list = new ArrayList<>();
      for (int i = 0; i < 6; i++) {
        list.add(new CategoryItemBean("二级菜单" + i));
      }
    }
    return list;
  }

  public static class CategoryItemBean extends BaseBean {
    public CategoryItemBean(String categoryItemName) {
      this.categoryItemName = categoryItemName;
    }

    public String categoryItemName;//二级菜单名
    public List<CategoryItem2Bean> list;//三级菜单数组

    public List<CategoryItem2Bean> getList() {
      // Unlike the outer getList, this replaces list with six new placeholders on every call,
      // whatever was assigned before.
      list = new ArrayList<>();
      for (int i = 0; i < 6; i++) {
        list.add(new CategoryItem2Bean("三级菜单" + i));
      }
      return list;
    }
  }

  public static class CategoryItem2Bean extends BaseBean {
    public CategoryItem2Bean(String categoryItemItemName) {
      this.categoryItemItemName = categoryItemItemName;
    }

    public String categoryItemItemName;
  }
}
