/*
 * Shows a fixed list of social links as icon rows in a RecyclerView and passes the tapped link to
 * the click callback. onCreateViewHolder inflates each row and also stores the parent's context,
 * which onBindViewHolder later uses to load the disabled overlay, so binding relies on at least
 * one holder having been created first.
 */
package profile.editsocial

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImage
import com.solvevio.leedo.R
import com.solvevio.leedo.data.model.SocialLink
import com.google.android.material.imageview.ShapeableImageView

class SocialLinksAdapter(
    private val list: List<SocialLink>,
    private val onItemClick: (SocialLink) -> Unit
) :
    RecyclerView.Adapter<SocialLinksAdapter.SocialLinkViewHolder>() {

    /**
     * Set only in onCreateViewHolder; reading it before any holder has been created throws.
     */
    private lateinit var context: Context

    class SocialLinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parentLayout: FrameLayout = itemView.findViewById(R.id.parent)
        val iconView: ShapeableImageView = itemView.findViewById(R.id.icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialLinkViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.edit_social_item, parent, false)
        return SocialLinkViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    /**
     * Each bind sets both the icon and the foreground, so a recycled row keeps nothing from the
     * link it showed before.
     */
    override fun onBindViewHolder(holder: SocialLinkViewHolder, position: Int) {
        val socialLink = list[position]
        // A null or blank image skips loading and clears the icon a recycled row may still show.
        socialLink.image?.takeIf { it.isNotBlank() }?.let {
            holder.iconView.loadImage(it)
        } ?: holder.iconView.setImageDrawable(null)
        // Links the user has not added yet are shown greyed out
        if (socialLink.userSocials.isNullOrEmpty())
            holder.parentLayout.foreground =
                ResourcesCompat.getDrawable(context.resources, R.drawable.icon_disabled, null)
        else
            holder.parentLayout.foreground = null
        // Replaces any listener left from the row's previous link.
        holder.itemView.setOnClickListener { onItemClick(socialLink) }
    }
}
