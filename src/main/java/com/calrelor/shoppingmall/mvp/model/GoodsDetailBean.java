/*
 * Product detail response that pairs the base product record with its specification tree and the
 * low and high prices across its specs.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

import java.util.List;

public class GoodsDetailBean extends BaseBean {

  public GoodsBean spuDto;
  public SpuSpecInfo spuSpecTreeInfo;

  public static class SpuSpecInfo extends BaseBean {

    public double lowPrice;
    public double highPrice;
    public List<GoodsSpecBean> spuSpecTree;
    public int specHigh;
  }
}
