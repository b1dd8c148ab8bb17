/*
 * Loads a url into an image view with Glide, tying the request to that view's lifecycle.
 */
package g7

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader {
    @JvmStatic
    fun load(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
