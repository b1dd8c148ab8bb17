package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import spannable.SpanTextBuilder

/** The body of `textView.buildSpannableString { }`: pieces of text and pictures, added in order. */
class SpannableBuilder internal constructor(private val context: Context) {
    internal val text = SpannableStringBuilder()
    internal var clickable = false

    /** Adds [text]; [style] sets its colour and click action. */
    fun addText(text: String, style: (SpanTextBuilder.() -> Unit)? = null) {
        val start = this.text.length
        this.text.append(text)
        val span = SpanTextBuilder().apply { style?.invoke(this) }
        span.spans().forEach { this.text.setSpan(it, start, this.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        clickable = clickable || span.clickable
    }

    /** Adds the picture [res] at its own size, on the text's baseline. */
    fun addImage(@DrawableRes res: Int) {
        val drawable = ContextCompat.getDrawable(context, res) ?: return
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val start = text.length
        text.append(" ")
        text.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * The Java forms, with Kotlin's default-argument masks: for addText bit 2 stands for no style; for addImage
     * bits 2 to 32 stand for the defaults of its five size and margin arguments, the only ones offered.
     */
    object DefaultImpls {
        @JvmStatic
        fun addText(builder: SpannableBuilder, text: String, style: ((SpanTextBuilder) -> Unit)?, mask: Int, marker: Any?) =
            builder.addText(text, style?.takeIf { mask and 2 == 0 })

        @JvmStatic
        @JvmName("appendText\$default")
        fun appendText(builder: SpannableBuilder, text: String, style: ((SpanTextBuilder) -> Unit)?, mask: Int, marker: Any?) =
            addText(builder, text, style, mask, marker)

        @JvmStatic
        fun addImage(builder: SpannableBuilder, @DrawableRes res: Int, a: Int, b: Int, c: Int, d: Int, e: Int, mask: Int, marker: Any?) =
            builder.addImage(res)

        @JvmStatic
        @JvmName("appendImage\$default")
        fun appendImage(builder: SpannableBuilder, @DrawableRes res: Int, a: Int, b: Int, c: Int, d: Int, e: Int, mask: Int, marker: Any?) =
            builder.addImage(res)
    }

    companion object {
        fun addTextDefault(builder: SpannableBuilder, text: String, style: ((SpanTextBuilder) -> Unit)?, mask: Int, marker: Any?) =
            DefaultImpls.addText(builder, text, style, mask, marker)
    }
}
