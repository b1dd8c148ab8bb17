/*
 * Pairs a keyword with its display text; both default to null.
 */
package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

data class KeyWordsBean(var keyWords: String? = null,
                        var disPlayKeyWords: String? = null) : BaseBean()
