/*
 * Feeds a list of socials into a RecyclerView through ListAdapter, which diffs each submitted list
 * with Same, binds every item to a square ImageView and routes taps to the caller.
 */
package contact

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import com.solvevio.leedo.data.model.Social

/** Socials as icons, each its social link's image; a tap hands the social's url to [onClick]. */
class SocialMediaAdapter(private val onClick: (String) -> Unit) : ListAdapter<Social, SocialMediaAdapter.Holder>(Same) {
    class Holder(val icon: ImageView) : RecyclerView.ViewHolder(icon)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * 56 dp in pixels, e.g. 112 on a screen of density 2.0, used for both sides.
         */
        val size = (56 * parent.resources.displayMetrics.density).toInt()
        return Holder(ImageView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(size, size) })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val social = getItem(position)
        holder.icon.loadImage(social.socialLink?.image)
        // A social without a url ignores taps.
        holder.icon.setOnClickListener { social.url?.let(onClick) }
    }

    private object Same : DiffUtil.ItemCallback<Social>() {
        /**
         * Items match by id, so an edited social is rebound in place rather than removed and
         * added.
         */
        override fun areItemsTheSame(oldItem: Social, newItem: Social) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Social, newItem: Social) = oldItem == newItem
    }
}
