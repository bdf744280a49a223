/*
 * Gives callers a plain path string for a Uri, and copies the data into the app cache only when no
 * existing path is found.
 */
package app.files

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** The file behind a picked content: file URIs give their path, others the media store's path, else a copy in the cache. */
object UriPaths {
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String {
        if (uri.scheme == "file") return uri.path!!
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
            // A missing DATA column, an empty cursor or a null value falls through to the copy.
            if (column >= 0 && it.moveToFirst() && !it.isNull(column)) return it.getString(column)
        }
        // The copy is named after the last path segment, so two picks with the same name overwrite
        // the same cache file.
        val copy = File(context.cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "picked")
        // A null stream throws here, so a Uri the resolver cannot open fails instead of giving an
        // empty file.
        context.contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
        return copy.path
    }
}
