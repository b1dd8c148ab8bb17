/*
 * Fills Android's built-in two-line list item from each photo order; the adapter starts with no
 * data until a list is set.
 */
package com.calrelor.shoppingmall.ui.adapter

import android.widget.TextView
import com.calrelor.shoppingmall.enity.PhotoOrderBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Photo-order rows: number and status, then the time it was placed. */
class PhotoRecordAdapter : BaseQuickAdapter<PhotoOrderBean, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
    override fun convert(holder: BaseViewHolder, item: PhotoOrderBean) {
        // A null number or status prints as empty text, leaving the two-space gap.
        holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = "${item.phoneOrderNo.orEmpty()}  ${item.statusName.orEmpty()}"
        holder.itemView.findViewById<TextView>(android.R.id.text2)!!.text = item.createTime
    }
}
