package util

import android.content.Context
import android.text.format.Formatter
import java.io.File

/** The app's cache directories (internal and external): their size and clearing. */
object CacheUtils {
    @JvmStatic
    fun getCacheSize(context: Context): String =
        Formatter.formatFileSize(context, dirs(context).sumOf { dir -> dir.walkTopDown().filter { it.isFile }.sumOf { it.length() } })

    @JvmStatic
    fun clearAllCache(context: Context) = dirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }

    private fun dirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)
}
