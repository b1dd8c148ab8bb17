/*
 * One node of a product specification tree: a spec value with its stock, price, unit and sale
 * flag, with child specs nested in specSonInfo.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsSpecBean extends BaseBean {

  public int specId;
  public String specName;
  public int skuId;
  public int stock;//剩余库存
  public String spec; //展示规格：L/M/S
  public boolean isSale;//如果商品存在一个二级规格没有上架，则此商品不能下单
  public List<GoodsSpecBean> specSonInfo;
  public int specValueId;
  public String specValueName;
  public int quantity;//库存量
  public double sellPrice;
  public String skuUnit;//数量单位，例：升
  /**
   * Starts at -1 rather than the int default of 0.
   */
  public int num = -1;

  /**
   * Formats only the given amount with the pattern 0.00, so 8 gives 8.00; sellPrice is not read.
   */
  public String getPrice(double price) {
    DecimalFormat df = new DecimalFormat("0.00");
    return df.format(price);
  }
}
