/*
 * Shows each string of items as an editable row with a delete button, sharing one hint and input
 * type across rows. Typed text flows back into items through a watcher attached once per holder.
 * Delete clicks hand the row's current position to onDelete, which must remove the entry and
 * notify the adapter itself.
 */
package app.ui.inputlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import com.solvevio.leedo.R

class InputAdapter(val items: ArrayList<String>,
                   private val hint: String,
                   private val inputType: Int,
                   private val onDelete: (index: Int) -> Unit)
    : RecyclerView.Adapter<InputAdapter.InputViewHolder>() {
    class InputViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder, so each bind reuses them.
         */
        val editText: AppCompatEditText = itemView.findViewById(R.id.input)
        val deleteButton: AppCompatImageButton = itemView.findViewById(R.id.deleteBTN)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: InputViewHolder, position: Int) {
        holder.editText.hint = hint
        holder.editText.setText(items[position])
        holder.editText.inputType = inputType

        holder.deleteButton.setOnClickListener {
            // onDelete receives the row's current position.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) onDelete.invoke(holder.bindingAdapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int)
            : InputViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.input_item, parent, false)
        // One watcher per row writes typed text back into items at the row's current position.
        return InputViewHolder(itemView).also { it.editText.addTextChangedListener(InputTextWatcher(this, it)) }
    }
}
