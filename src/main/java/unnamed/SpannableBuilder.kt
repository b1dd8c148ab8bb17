package unnamed

import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import spannable.SpanTextBuilder

/** The parts of a text built by buildSpannableString, in order. */
class SpannableBuilder(private val context: Context) {
    val text = SpannableStringBuilder()

    fun addText(text: String, init: (SpanTextBuilder.() -> Unit)? = null) {
        val start = this.text.length
        this.text.append(text)
        init?.let { SpanTextBuilder().apply(it).applyTo(this.text, start, this.text.length) }
    }

    /** [res] at [width] x [height] px (0: its own size) with [left] and [right] px of space, aligned as ImageSpan [align]. */
    fun addImage(@DrawableRes res: Int, width: Int = 0, height: Int = 0, left: Int = 0, right: Int = 0, align: Int = ImageSpan.ALIGN_BOTTOM) {
        val image = ContextCompat.getDrawable(context, res) ?: return
        val drawable = InsetDrawable(image, left, 0, right, 0)
        drawable.setBounds(0, 0, left + right + (if (width > 0) width else image.intrinsicWidth), if (height > 0) height else image.intrinsicHeight)
        val start = text.length
        text.append(" ")
        text.setSpan(ImageSpan(drawable, align), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Kotlin's default-argument bridges as Java callers name them; a set bit of mask stands for that argument's default. */
    object DefaultImpls {
        @JvmStatic
        fun addText(builder: SpannableBuilder, text: String, init: (SpanTextBuilder.() -> Unit)?, mask: Int, marker: Any?) =
            builder.addText(text, if (mask and 2 != 0) null else init)

        @JvmStatic
        @JvmName("appendText\$default")
        fun appendText(builder: SpannableBuilder, text: String, init: (SpanTextBuilder.() -> Unit)?, mask: Int, marker: Any?) =
            addText(builder, text, init, mask, marker)

        @JvmStatic
        fun addImage(builder: SpannableBuilder, res: Int, width: Int, height: Int, left: Int, right: Int, align: Int, mask: Int, marker: Any?) {
            fun arg(value: Int, bit: Int, default: Int = 0) = if (mask and bit != 0) default else value
            builder.addImage(res, arg(width, 2), arg(height, 4), arg(left, 8), arg(right, 16), arg(align, 32, ImageSpan.ALIGN_BOTTOM))
        }

        @JvmStatic
        @JvmName("appendImage\$default")
        fun appendImage(builder: SpannableBuilder, res: Int, width: Int, height: Int, left: Int, right: Int, align: Int, mask: Int, marker: Any?) =
            addImage(builder, res, width, height, left, right, align, mask, marker)
    }

    companion object {
        @JvmStatic
        fun addTextDefault(builder: SpannableBuilder, text: String, init: (SpanTextBuilder.() -> Unit)?, mask: Int, marker: Any?) =
            DefaultImpls.addText(builder, text, init, mask, marker)
    }
}
