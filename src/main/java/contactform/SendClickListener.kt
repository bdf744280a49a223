/*
 * Validates the contact-us form on send; when all four fields are filled, it passes the trimmed
 * name, email, phone and message in that order to the view model.
 */
package contactform

import android.view.View
import app.dispatch.CallbackHandler
import com.solvevio.leedo.R
import com.solvevio.leedo.presentation.contactus.ContactUsFragment

/**
 * The send button of contact us: each empty field shows its message and nothing is sent; else the
 * message goes to the server, and CallbackHandler (kind 5) goes back once it is sent.
 */
class SendClickListener(private val fragment: ContactUsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = fragment.binding
        val layouts = listOf(binding.nameLayout, binding.emailLayout, binding.phoneLayout, binding.messageLayout)
        // Trimmed, so a field of spaces counts as empty; a layout without an edit text reads as
        // empty too.
        val texts = layouts.map { it.editText?.text?.toString()?.trim().orEmpty() }
        // Every layout's error is set or cleared before returning, so all empty fields are marked
        // at once and stale errors vanish.
        layouts.forEachIndexed { i, layout ->
            layout.error = if (texts[i].isEmpty()) fragment.getString(R.string.contacts_field_required) else null
        }
        if (texts.any { it.isEmpty() }) return
        val viewModel = fragment.viewModel
        viewModel.networkCall(viewModel.sendContactUs(texts[0], texts[1], texts[2], texts[3]))
            .observe(fragment.viewLifecycleOwner, CallbackHandler(fragment))
    }
}
