/*
 * Shows a list of strings in a RecyclerView, giving every row the same icon and a single color
 * resource for the card stroke, the icon tint and the text. ArrayItemViewHolder looks up each
 * row's three views once. The adapter captures a Context while creating holders, because binding
 * needs that Context to resolve the color.
 */
package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.solvevio.leedo.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import profile.editsocial.ArrayItemClickListener

class ArrayItemAdapter(val list: List<String>, val iconRes: Int, val tintColor : Int , val onItemClick: ((String)->Unit)? = null) : RecyclerView.Adapter<ArrayItemViewHolder>() {
    /**
     * Set in onCreateViewHolder. RecyclerView creates a holder before binding one, so
     * onBindViewHolder finds it initialised.
     */
    lateinit var context: Context
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ArrayItemViewHolder, position: Int) {
        holder.icon.setImageResource(iconRes)
        holder.label.setText(list[position])
        // tintColor is a color resource id, not a color value. It is resolved here and on the next
        // two lines with a null theme.
        holder.card.setStrokeColor(ResourcesCompat.getColorStateList(context.resources,tintColor, null))
        holder.icon.setImageTintList(ResourcesCompat.getColorStateList(context.resources,tintColor, null))
        holder.label.setTextColor(ResourcesCompat.getColorStateList(context.resources,tintColor, null))
        // Set again on every bind, so a recycled row gets a listener built for this adapter and
        // its current holder.
        holder.itemView.setOnClickListener(ArrayItemClickListener(this,holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArrayItemViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.array_item, parent, false)
        return ArrayItemViewHolder(view)
    }
}

/**
 * The ids icon, data and parent must exist in R.layout.array_item, because these lookups run when
 * the holder is constructed.
 */
class ArrayItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ShapeableImageView = view.findViewById(R.id.icon)
    val label: MaterialTextView =view.findViewById(R.id.data)
    val card: MaterialCardView = view.findViewById(R.id.parent)
}
