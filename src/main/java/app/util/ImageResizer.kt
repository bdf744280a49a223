/*
 * Makes a smaller JPEG copy of an image file in the app cache directory and passes the new file to
 * a callback. It decodes the bounds only, picks an integer subsample factor from them, decodes
 * again at that factor, writes the result at quality 90 and recycles the bitmap. Java callers
 * reach it as ImageResizer.resizeImage.
 */
@file:JvmName("ImageResizer")

package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@Throws(IOException::class)
fun resizeImage(
    context: Context,
    originalImageFile: File,
    onResized: (resizedImageFile: File) -> Unit
) {
    // Setup options
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(
        originalImageFile.absolutePath, options
    )

    // Measure image size
    val imageWidth: Int = options.outWidth
    val imageHeight: Int = options.outHeight
    // A 4000 by 3000 landscape image gives limits 1100 and 900, so min(4000/1100, 3000/900) =
    // min(3, 3) = 3; images below the limits give 0, which decodes at full size.
    val imageSize = if (imageWidth > imageHeight) 900 else 1100
    val maxSize = if (imageWidth > imageHeight) 1100 else 900
    options.inSampleSize = Math.min(imageWidth / maxSize, imageHeight / imageSize)
    options.inJustDecodeBounds = false

    // Load new bitmap
    val resizedBitmap: Bitmap = BitmapFactory.decodeFile(
        originalImageFile.absolutePath, options
    ) ?: throw IOException("Cannot decode ${originalImageFile.absolutePath}")

    // Save the new bitmap
    val resizedImageFile = File(
        context.cacheDir.absolutePath + "/", originalImageFile.name
    )
    val outputStream: FileOutputStream = resizedImageFile.outputStream()
    // use closes the stream even when compress throws.
    outputStream.use {
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)

        // Flush
        outputStream.flush()
    }

    // Recycle bitmap
    resizedBitmap.recycle()

    // Callback
    onResized(resizedImageFile)
}
