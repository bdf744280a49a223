package app.ui.inputlist

import android.text.Editable
import android.text.TextWatcher

class InputTextWatcher(private val adapter: InputAdapter,
                        private val position: Int) : TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)=Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){
        // Every change overwrites the entry at the bound position with the full current text.
        adapter.items[position] = s.toString()
    }
    override fun afterTextChanged(s: Editable?)=Unit

}
