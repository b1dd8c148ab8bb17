/*
 * Tells the adapter's diff step that two goods are the same item when their ids match, and
 * unchanged when quantity0 and skuNum match. Changes in any other field go undetected.
 */
package com.calrelor.shoppingmall.ui.activity

import androidx.recyclerview.widget.DiffUtil

import com.calrelor.shoppingmall.enity.GoodsBean

class GoodsDiffCallback : DiffUtil.ItemCallback<GoodsBean>() {
    override fun areItemsTheSame(oldItem: GoodsBean, newItem: GoodsBean): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: GoodsBean, newItem: GoodsBean): Boolean {
        return oldItem.quantity0 == newItem.quantity0 && oldItem.skuNum == newItem.skuNum
    }
}
