/*
 * Product record shared by the home, category, search and cart screens; each screen fills its own
 * fields, so the others can stay at their defaults. Images arrive as one text value that getImages
 * parses with Gson, and getPrice formats any amount to two decimals.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrelor.shoppingmall.base.BaseBean;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsBean extends BaseBean {

  // 公共
  public int id;
  public String spuNo;//商品编号
  public String imgUrl;//商品主图
  public String imgUrls;//商品图片集合
  public String spuName;//商品名称
  public String subtitle;//商品副标题
  public String spuNameExt;//SPU扩展名称
  public int status;
  public double lowPrice;
  public double highPrice;

  // 首页
  public int cateId;//商品分类
  public int stock0;
  public String summary;//H5商品介绍
  public String summaryUrl;//H5商品介绍链接
  public int specHigh;//规格

  // 分类页
  public String categoryName;//分类名称

  // 搜索
  public String searchKeyword;//搜索关键字


  // 购物车
  public int skuId;//SKU ID
  public int skuTypeNum1;
  public int quantity0;

  public int isSale;//商品是否在售
  public int brandId;//商品品牌
  public String brandName;//商品品牌名称

  // 图片集合为 JSON 数组字符串
  public List<String> getImages() {
    List<String> list;
    // A null imgUrls yields a new empty list; otherwise Gson parses the text, so ["a.jpg","b.jpg"]
    // gives two entries, and malformed JSON makes fromJson throw.
    if (imgUrls != null) {
      // The anonymous TypeToken subclass keeps the generic List<String> type at runtime, so Gson
      // knows the element type.
      Type listType = new TypeToken<List<String>>() {}.getType();
      Gson gson = new Gson();
      list = gson.fromJson(imgUrls, listType);
    } else {
      list = new ArrayList<>();
    }

    return list;
  }

  /**
   * Ignores the fields and formats only the argument with the pattern 0.00, so 12.5 becomes 12.50
   * and 3 becomes 3.00.
   */
  public String getPrice(double price) {
    DecimalFormat df = new DecimalFormat("0.00");
    return df.format(price);
  }

  public int totalSkuNum;
  public int upSkuNum;
  public String attrs;
}
