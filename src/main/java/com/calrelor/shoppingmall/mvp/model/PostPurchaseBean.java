/*
 * One cart line as the server sends it, with its price, quantity, stock, sale status and selection
 * status. The checks build on each other: isCanSelect combines the invalid flag, isSale and
 * isOutStock, and outside edit mode a line can be selected only when all three pass. toItems
 * converts lines into PurchaseItemBean objects for the order screen.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;
import com.calrelor.shoppingmall.enity.PurchaseItemBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PostPurchaseBean extends BaseBean {

  public Integer id;//购物车ID
  public String skuPic;//商品图片logo
  public String spuName;//SPU商品名称
  public String specs;//规格
  public Integer status;//是否上架状态 0:下架 1:上架 2:已删除
  public int skuId;//属于某个sku
  public int spuId;//属于某个spu
  public double price;//售价
  public double sellPrice;//售价
  public int quantity;//数量，不能大于最大库存
  public boolean isInvalidGoods = false;//失效商品
  public int stock;//库存
  public String spuPic;//商品主图
  public Integer selectedStatus;//选中的商品 0:未选中 1：选中
  public String unit;//商品单位 规格单位

  public String getPrice(double price) {
    DecimalFormat df = new DecimalFormat("0.00");
    return df.format(price);
  }

  /**
   * Multiplies quantity by price, not by sellPrice; for example, 3 at 2.50 gives 7.5.
   */
  public double getTotalPrice() {
    return quantity * price;
  }

  public boolean isOutStock() {
    // Quantity 5 with stock 4 is out of stock, while equal values still count as in stock.
    return quantity > stock;
  }

  public boolean isSale() {
    // Only 1 counts as on sale; null, 0 (off sale) and 2 (deleted) do not.
    return status != null && status == 1;
  }

  public boolean isCanSelect(boolean isEdit) {
    // In edit mode every line can be selected, including invalid, off-sale and out-of-stock ones.
    if (isEdit) {
      return true;
    }
    if (isInvalidGoods) {
      return false;
    }
    if (!isSale()) {
      return false;
    }
    if (isOutStock()) {
      return false;
    }
    return true;
  }

  public boolean isSelect() {
    // Any non-null value other than 0 counts as selected; null counts as not selected.
    return selectedStatus != null && selectedStatus != 0;
  }

  /** The lines as the order screen (ConfirmOrderActivity) takes them. */
  public static ArrayList<PurchaseItemBean> toItems(List<PostPurchaseBean> lines) {
    ArrayList<PurchaseItemBean> items = new ArrayList<>();
    // A null list throws NullPointerException, and an empty list gives an empty result.
    for (PostPurchaseBean line : lines) {
      PurchaseItemBean item = new PurchaseItemBean();
      // A null cart id becomes 0, so the unboxing cannot throw.
      item.setId(line.id == null ? 0 : line.id);
      item.setSkuId(line.skuId);
      item.setSpuId(line.spuId);
      item.setSpuName(line.spuName);
      item.setSpecs(line.specs);
      item.setUnit(line.unit);
      item.setSkuPic(line.skuPic);
      item.setQuantity(line.quantity);
      item.setStock(line.stock);
      // sellPrice fills the price, sell price and tax price alike, and status and selection are
      // set to 1, so every item is on sale and selected whatever the source line's own flags.
      item.setPrice(line.sellPrice);
      item.setSellPrice(line.sellPrice);
      item.setGeneralTaxPrice(line.sellPrice);
      item.setStatus(1);
      item.setSelectedStatus(1);
      items.add(item);
    }
    return items;
  }
}
