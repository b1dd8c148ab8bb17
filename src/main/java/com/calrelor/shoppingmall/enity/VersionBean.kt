package com.calrelor.shoppingmall.enity

/** 版本信息, as SetActivity names it; the fields are the older screens' bean's. */
class VersionBean : com.calrelor.shoppingmall.mvp.model.VersionBean()
