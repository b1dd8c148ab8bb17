package text

import androidx.core.text.HtmlCompat

object HtmlUtils {
    @JvmStatic
    fun fromHtml(html: String, flags: Int) = HtmlCompat.fromHtml(html, flags)
}
