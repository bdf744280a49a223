/*
 * Wraps a contact-us send in a suspend block without running it; only invoking that block passes
 * the four fields to the use case's repository.
 */
package app.contactus

import app.dispatch.BaseViewModel
import usecase.SendContactUsMessageUseCase

class ContactUsViewModel(
    private val sendContactUsMessageUseCase: SendContactUsMessageUseCase
) : BaseViewModel() {
    fun sendContactUs(
        firstName: String,
        lastName: String,
        phone: String,
        company: String
    ) = suspend {
        sendContactUsMessageUseCase.repository.sendContactUs(
            firstName,
            lastName,
            phone,
            company
        )
    }
}
