package shop.app.common.util

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore

object ImageSaveUtils {
    /** Adds [bitmap] to the gallery; false when it could not be stored. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun saveToAlbum(context: Context, bitmap: Bitmap) =
        MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "IMG_${System.currentTimeMillis()}", null) != null
}
