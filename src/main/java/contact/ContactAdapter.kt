package contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import com.solvevio.leedo.R
import com.solvevio.leedo.data.model.Social

/** A profile's socials as icons (its link's image); a tap hands the social's url to [onClick]. */
class ContactAdapter(private val onClick: (String) -> Unit) : ListAdapter<Social, ContactAdapter.Holder>(SameSocial) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.social_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val social = getItem(position)
        social.socialLink?.image?.takeIf { it.isNotBlank() }?.let { holder.icon.loadImage(it) }
        holder.itemView.setOnClickListener { social.url?.let(onClick) }
    }

    private object SameSocial : DiffUtil.ItemCallback<Social>() {
        override fun areItemsTheSame(oldItem: Social, newItem: Social) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Social, newItem: Social) = oldItem == newItem
    }
}
