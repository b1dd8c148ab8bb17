package com.calrelor.shoppingmall.ui.customview

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.databinding.LayoutTitleBarBinding

/** The screens' title bar: back arrow (a back press), title, and an optional right-hand action. */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = LayoutTitleBarBinding.inflate(LayoutInflater.from(context), this, true)

    var title: CharSequence?
        get() = binding.tvTitle.text
        set(value) {
            binding.tvTitle.text = value
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        title = a.getText(R.styleable.TitleBar_title)
        a.getText(R.styleable.TitleBar_rightText)?.let {
            setRightText(it)
            setRightVisible(true)
        }
        a.recycle()
        binding.ivBack.setOnClickListener {
            var c = context
            while (c is ContextWrapper && c !is Activity) c = c.baseContext
            (c as? Activity)?.onBackPressed()
        }
    }

    fun setRightText(text: CharSequence?) {
        binding.tvRight.text = text
    }

    fun setRightVisible(visible: Boolean) {
        binding.tvRight.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRightClick(listener: OnClickListener?) {
        binding.tvRight.setOnClickListener(listener)
    }
}
