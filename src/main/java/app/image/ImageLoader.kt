/*
 * Exposes loadImage to Java as static methods of ImageLoader. A single Picasso is kept in a
 * file-private field and reused by every call.
 */
@file:JvmName("ImageLoader")

package app.image

import android.widget.ImageView
import com.squareup.picasso.Picasso

/** The app's one Picasso, built on first use (no manifest provider needed for its context). */
private var picasso: Picasso? = null

/** Loads the image at [url] into this view with Picasso; [placeholder] (0: none) shows meanwhile, on failure and for a blank url. */
fun ImageView.loadImage(url: String?, placeholder: Int = 0) {
    if (url.isNullOrBlank()) {
        if (placeholder != 0) setImageResource(placeholder)
        return
    }
    // The application context is used so the kept Picasso does not hold on to the first caller's
    // activity.
    val loader = picasso ?: Picasso.Builder(context.applicationContext).build().also { picasso = it }
    val request = loader.load(url)
    // A placeholder of 0 means none, so neither a placeholder nor an error image is set.
    if (placeholder != 0) request.placeholder(placeholder).error(placeholder)
    request.into(this)
}
