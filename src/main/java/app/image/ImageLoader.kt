package app.image

import android.widget.ImageView
import com.solvevio.leedo.R
import com.squareup.picasso.Picasso

private var picasso: Picasso? = null

/** Loads the picture at url into this view with Picasso, showing placeholder meanwhile and on failure. */
fun ImageView.loadImage(url: String?, placeholder: Int = R.drawable.ic_user_avatar) {
    val loader = picasso ?: Picasso.Builder(context.applicationContext).build().also { picasso = it }
    loader.load(url).placeholder(placeholder).error(placeholder).into(this)
}
