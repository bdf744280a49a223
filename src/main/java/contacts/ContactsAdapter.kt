/*
 * Shows a list of contacts as RecyclerView rows. onCreateViewHolder inflates item_show_contacts,
 * finds its six TextViews one by one and wraps them in a LabelsBinding held by the view holder.
 * onBindViewHolder writes a contact's name, phone and creation time into the binding's labels.
 * getItemCount and onBindViewHolder both read the contacts field. Attaching the adapter to a
 * RecyclerView resets that field to empty, so a list set before attachment is dropped.
 */
package contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.solvevio.leedo.R
import com.solvevio.leedo.data.model.Contact
import view.binding.LabelsBinding

class ContactsAdapter() :
    RecyclerView.Adapter<ContactsAdapter.ContactViewHolder>() {
    @JvmField
    var contacts: List<Contact> = emptyList()

    class ContactViewHolder(val binding: LabelsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        // The list is indexed directly, so position must lie within contacts.
        val contact = contacts[position]
        holder.binding.secondLabel.text=contact.name
        holder.binding.thirdLabel.text=contact.phone
        holder.binding.firstLabel.text=contact.createdAt

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_show_contacts, parent, false)
        // id of the first required view that is not found in the layout
        var missingId = R.id.text_created_at
        // Each lookup runs only when the one before it found its view, and missingId moves forward
        // just before each lookup. For example, if text_name is absent, the exception names
        // text_name.
        val textCreatedAt = ViewBindings.findChildViewById<TextView>(view, R.id.text_created_at)
        if (textCreatedAt != null) {
            missingId = R.id.text_created_at_value
            val textCreatedAtValue = ViewBindings.findChildViewById<TextView>(view, R.id.text_created_at_value)
            if (textCreatedAtValue != null) {
                missingId = R.id.text_name
                val textName = ViewBindings.findChildViewById<TextView>(view, R.id.text_name)
                if (textName != null) {
                    missingId = R.id.text_name_value
                    val textNameValue = ViewBindings.findChildViewById<TextView>(view, R.id.text_name_value)
                    if (textNameValue != null) {
                        missingId = R.id.text_number
                        val textNumber = ViewBindings.findChildViewById<TextView>(view, R.id.text_number)
                        if (textNumber != null) {
                            missingId = R.id.text_number_value
                            val textNumberValue = ViewBindings.findChildViewById<TextView>(view, R.id.text_number_value)
                            if (textNumberValue != null) {
                                // The root view is cast to ConstraintLayout, so any other root
                                // type in the layout throws ClassCastException here.
                                val binding = LabelsBinding(
                                    view as ConstraintLayout,
                                    textCreatedAt,
                                    textCreatedAtValue,
                                    textName,
                                    textNameValue,
                                    textNumber,
                                    textNumberValue
                                )
                                return ContactViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the id into its
        // full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * super is not called, and the list is cleared on every attach.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        contacts = emptyList()
    }
}
