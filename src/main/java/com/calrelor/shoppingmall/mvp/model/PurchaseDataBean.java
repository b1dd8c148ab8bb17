/*
 * Cart response split into effective and invalid groups plus freight settings. Each group bundles
 * one product's cart lines, and its checks combine the per-line rules of PostPurchaseBean to
 * decide whether the group can be selected and whether it is selected.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

import java.util.List;

public class PurchaseDataBean extends BaseBean {
  public List<PurchaseBean> effective;//有效购物车
  public List<PurchaseBean> invalid;//失效购物车
  public FeeBean carriage;

  public static class PurchaseBean extends BaseBean {
    public int spuId;//SPU商品ID
    public String spuName;
    public String spuPic;
    public List<PostPurchaseBean> userPurchaseDtoList;

    public boolean isInvalidGoods = false;
    public boolean hasUnsale = false;

    /**
     * Outside edit mode, the group can be selected when at least one line is on sale and in stock.
     */
    public boolean isCanSelect(boolean isEdit) {
      if (isEdit) {
        return true;
      }
      if (isInvalidGoods) {
        return false;
      }
      for (PostPurchaseBean bean : this.userPurchaseDtoList) {
        if (bean.isSale() && !bean.isOutStock()) {
          return true;
        }
      }
      return false;
    }

    public boolean isSelect(boolean isEdit) {
      // Outside edit mode, a group with no buyable line reads as unselected; otherwise it is
      // selected when every selectable line is, so one selected line plus one off-sale line gives
      // true.
      if (!isEdit && isAllUnsale()) {
        return false;
      }
      for (PostPurchaseBean bean : this.userPurchaseDtoList) {
        if (bean.isCanSelect(isEdit)) {
          if (!bean.isSelect()) {
            return false;
          }
        }
      }
      return true;
    }

    // 全部下架或库存不足
    public boolean isAllUnsale() {
      // Returns false at the first line that is on sale and in stock; an empty list returns true.
      for (PostPurchaseBean bean : this.userPurchaseDtoList) {
        if (!bean.isSale()) {
          continue;
        }
        if (bean.isOutStock()) {
          continue;
        }
        return false;
      }
      return true;
    }
  }
}
