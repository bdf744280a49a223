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
        val editText: AppCompatEditText = itemView.findViewById(R.id.input)
        val deleteButton: AppCompatImageButton = itemView.findViewById(R.id.deleteBTN)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: InputViewHolder, position: Int) {
        holder.editText.hint = hint
        holder.editText.setText(items[position])
        holder.editText.inputType = inputType

        // Each bind adds a watcher tied to this position that writes typed text back into items.
        holder.editText.addTextChangedListener(InputTextWatcher(this, position))
        holder.deleteButton.setOnClickListener {
            // onDelete receives the position captured at bind time.
            onDelete.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int)
            : InputViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.input_item, parent, false)
        return InputViewHolder(itemView)
    }
}
