package utils

import android.app.Dialog
import app.common.core.net.RetrofitManager
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Uploads pictures to the server (`file/upload`), and builds the size suffix of picture URLs.
 * A failed upload closes the loading dialog, shows why and cancels the calling coroutine.
 */
class ImageUrlUtils {
    private var loadingDialog: Dialog? = null

    fun setLoadingDialog(dialog: Dialog?) {
        loadingDialog = dialog
    }

    fun attachDialog(dialog: Dialog?) = setLoadingDialog(dialog)

    fun attach(dialog: Dialog?) = setLoadingDialog(dialog)

    /** Uploads the local file at [path] and answers the URL it is served at. */
    suspend fun upload(path: String?): String = withContext(Dispatchers.IO) {
        val file = File(path.orEmpty())
        val part = MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("image/*"), file))
        val result = runCatching { RetrofitManager.getInstance().apiService.uploadFile(part) }.getOrNull()
        result?.data?.takeIf { result.isSuccess } ?: withContext(Dispatchers.Main) {
            loadingDialog?.dismiss()
            val msg = result?.msg ?: "图片上传失败"
            ToastUtils.show(msg)
            throw CancellationException(msg)
        }
    }

    suspend fun uploadImage(path: String?) = upload(path)

    suspend fun uploadFile(path: String?) = upload(path)

    suspend fun toUrl(path: String?) = upload(path)

    /** The URLs of [media] in order; pictures already on the server (an http path) are kept as they are. */
    suspend fun uploadImages(media: List<LocalMedia>): List<String> =
        media.map { if (it.path.orEmpty().startsWith("http")) it.path else upload(it.compressPath ?: it.path) }

    companion object {
        /** Asks the picture server for a copy [width] pixels wide. */
        @JvmStatic
        fun getSuffix(width: Int) = "?x-oss-process=image/resize,w_$width"

        @JvmStatic
        fun sizeSuffix(width: Int) = getSuffix(width)

        @JvmStatic
        fun sizeParam(width: Int) = getSuffix(width)

        @JvmStatic
        fun getSizeSuffix(width: Int) = getSuffix(width)

        @JvmStatic
        fun thumbnailSuffix(width: Int) = getSuffix(width)

        @JvmStatic
        fun thumbnailParam(width: Int) = getSuffix(width)

        @JvmStatic
        fun thumbnail(width: Int) = getSuffix(width)

        @JvmStatic
        fun resizeSuffix(width: Int) = getSuffix(width)
    }
}
