package spannable

import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/** The style of one text part of buildSpannableString: its colour and what a tap on it does. */
class SpanTextBuilder {
    private var textColor: Int? = null
    private var click: (() -> Unit)? = null
    private var underline = false

    fun setColor(color: Int) {
        textColor = color
    }

    fun onClick(underline: Boolean = false, block: () -> Unit) {
        this.underline = underline
        click = block
    }

    fun applyTo(text: Spannable, start: Int, end: Int) {
        textColor?.let { text.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        val block = click ?: return
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = block()

            override fun updateDrawState(ds: TextPaint) {
                ds.color = textColor ?: ds.linkColor
                ds.isUnderlineText = underline
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    companion object {
        /** onClick through Kotlin's default-argument bridge: bit 1 of [mask] stands for underline = false. */
        @JvmStatic
        fun onClickDefault(builder: SpanTextBuilder, underline: Boolean, block: () -> Unit, mask: Int, marker: Any?) =
            builder.onClick(mask and 1 == 0 && underline, block)
    }
}
