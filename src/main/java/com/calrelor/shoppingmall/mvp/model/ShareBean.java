/*
 * Content to share: the text, target url, title and image url.
 */
package com.calrelor.shoppingmall.mvp.model;

import com.calrelor.shoppingmall.base.BaseBean;

public class ShareBean extends BaseBean {

  public String content;
  public String url;
  public String title;
  public String imageUrl;
}
