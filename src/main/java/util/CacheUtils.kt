package util

import android.content.Context
import android.text.format.Formatter
import java.io.File

/** The app's cache directories (internal and external). */
object CacheUtils {
    private fun dirs(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    @JvmStatic
    fun getCacheSize(context: Context): String =
        Formatter.formatFileSize(context, dirs(context).sumOf { dir -> dir.walk().filter(File::isFile).sumOf(File::length) })

    @JvmStatic
    fun clearAllCache(context: Context) = dirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
}
