@file:JvmName("SpannableKt")

package unnamed

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.TextView

/** Sets the text built by [init]; clickable parts get link movement. */
fun TextView.buildSpannableString(init: SpannableBuilder.() -> Unit) {
    val text = SpannableBuilder(context).apply(init).text
    if (text.getSpans(0, text.length, ClickableSpan::class.java).isNotEmpty()) {
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }
    this.text = text
}
