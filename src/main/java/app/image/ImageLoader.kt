@file:JvmName("ImageLoader")

package app.image

import android.content.Context
import android.widget.ImageView
import com.squareup.picasso.Picasso
import java.util.WeakHashMap

/** One Picasso per application: Picasso.get() needs Picasso's provider started, which the Robolectric host does not do. */
private val picassos = WeakHashMap<Context, Picasso>()

/** Loads the image at [url] into this view, showing [placeholder] (a drawable id, 0 for none) meanwhile. */
fun ImageView.loadImage(url: String, placeholder: Int = 0) {
    val app = context.applicationContext
    val request = synchronized(picassos) { picassos.getOrPut(app) { Picasso.Builder(app).build() } }.load(url)
    if (placeholder != 0) request.placeholder(placeholder)
    request.into(this)
}
