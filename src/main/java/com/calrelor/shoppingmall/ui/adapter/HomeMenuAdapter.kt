/*
 * Binds each category cell's name and icon, and paints its background from the bean by position.
 */
package com.calrelor.shoppingmall.ui.adapter

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter
import com.calrelor.shoppingmall.databinding.AdapterHomeMenuBinding
import com.calrelor.shoppingmall.mvp.model.SortBean
import g7.ImageLoader

/** Home shortcut menu: one top category per cell, each on its own tint. */
class HomeMenuAdapter(list: MutableList<SortBean>) :
    BaseBindingQuickAdapter<SortBean, AdapterHomeMenuBinding>(AdapterHomeMenuBinding::inflate, list, 0) {
    override fun convert(holder: BaseBindingQuickAdapter.BaseBindingHolder, item: SortBean) {
        val b: AdapterHomeMenuBinding = holder.getViewBinding()
        // Position modulo 6 picks one of six tints, so cell 7 shares the colour of cell 1.
        b.root.setBackgroundColor(item.getBgColor(holder.layoutPosition % 6))
        b.tvName.text = item.categoryName
        ImageLoader.load(item.icon, b.ivIcon)
    }
}
