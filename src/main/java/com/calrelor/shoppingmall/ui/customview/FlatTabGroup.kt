package com.calrelor.shoppingmall.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** A row of tabs, which are its child views: one is selected at a time, and a tap on another one reports it. */
class FlatTabGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface OnTabCheckedListener {
        fun onTabChecked(group: FlatTabGroup, index: Int)
    }

    private var listener: OnTabCheckedListener? = null

    fun setOnTabCheckedListener(listener: OnTabCheckedListener?) {
        this.listener = listener
    }

    fun setSelection(index: Int) {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener {
            if (it.isSelected) return@setOnClickListener
            val index = indexOfChild(it)
            setSelection(index)
            listener?.onTabChecked(this, index)
        }
    }
}
