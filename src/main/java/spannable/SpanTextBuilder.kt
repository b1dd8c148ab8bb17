package spannable

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt

/** The style of one piece of text in the spannable DSL. */
class SpanTextBuilder {
    private var color: Int? = null
    private var onClick: (() -> Unit)? = null
    private var underline = false

    internal val clickable get() = onClick != null

    fun setColor(@ColorInt color: Int) {
        this.color = color
    }

    fun onClick(underline: Boolean = false, action: () -> Unit) {
        this.underline = underline
        onClick = action
    }

    internal fun spans(): List<Any> = listOfNotNull(color?.let { ForegroundColorSpan(it) }, onClick?.let { action ->
        object : ClickableSpan() {
            override fun onClick(widget: View) = action()

            override fun updateDrawState(ds: TextPaint) {
                color?.let { ds.color = it }
                ds.isUnderlineText = underline
            }
        }
    })

    companion object {
        /** onClick as Java calls it through Kotlin's default-argument bridge: bit 1 of [mask] stands for underline = false. */
        fun onClickDefault(builder: SpanTextBuilder, underline: Boolean, action: () -> Unit, mask: Int, marker: Any?) =
            builder.onClick(underline && mask and 1 == 0, action)
    }
}
