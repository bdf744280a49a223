package app.ui.inputlist

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView

class InputTextWatcher(private val adapter: InputAdapter,
                        private val holder: RecyclerView.ViewHolder) : TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)=Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){
        // Every change overwrites the entry at the row's current position with the full current text.
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) adapter.items[position] = s.toString()
    }
    override fun afterTextChanged(s: Editable?)=Unit

}
