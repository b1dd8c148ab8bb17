/*
 * A focusable, touchable PopupWindow whose content is a view binding built by the constructor's
 * inflate function. The binding's root becomes the content view in init, and a transparent
 * background drawable is applied at construction.
 */
package com.calrelor.shoppingmall.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding

//PopupWindow基类
abstract class BaseBindingPopupWindow<VB : ViewBinding>(context: Context, var inflate: (inflater: LayoutInflater) -> VB) :
    PopupWindow(context) {
    private var binding: VB

    init {
        val inflater = LayoutInflater.from(context)
        binding = inflate(inflater)
        contentView = binding.root
        isTouchable = true
        isFocusable = true
        addBackgroundDrawable()

    }

    /**
     * Any color can replace the transparent default after construction.
     */
    fun addBackgroundDrawable(color: Int = Color.TRANSPARENT) {
        setBackgroundDrawable(ColorDrawable(color))
    }

    fun getBinding(): VB {
        return binding
    }

    /**
     * Replacing the binding here leaves contentView showing the root inflated in init.
     */
    fun setBinding(binding: VB) {
        this.binding = binding
    }
}
