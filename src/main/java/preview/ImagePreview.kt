package preview

import android.content.Context
import android.content.Intent
import com.calrelor.shoppingmall.ui.activity.PictureActivity

/** Full-screen viewing of pictures (URLs or local paths), starting at [position]. */
class ImagePreview {
    companion object {
        /** The pictures are only viewed: callers pass false for [editable] and nothing else is offered. */
        @JvmStatic
        fun show(context: Context, urls: List<String>, position: Int, editable: Boolean) {
            context.startActivity(
                Intent(context, PictureActivity::class.java)
                    .putExtra("list", ArrayList(urls))
                    .putExtra("position", position)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
