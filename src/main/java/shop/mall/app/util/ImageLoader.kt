/*
 * Loads a URL into an ImageView by handing it to g7.ImageLoader.load.
 */
package shop.mall.app.util

import android.content.Context
import android.widget.ImageView

object ImageLoader {
    @JvmStatic
    fun loadImage(context: Context, url: String?, imageView: ImageView) = g7.ImageLoader.load(url, imageView)
}
