/*
 * Hands avatar loading to ImageLoader, which loads the url with Glide.
 */
package g7

import android.content.Context
import android.widget.ImageView

object AvatarLoader {
    @JvmStatic
    fun load(context: Context, url: String?, imageView: ImageView) = ImageLoader.load(url, imageView)
}
