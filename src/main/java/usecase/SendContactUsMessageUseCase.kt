package usecase

import app.repository.UserRepository

/** Sends contact-us messages through [repository]'s sendContactUs. */
class SendContactUsMessageUseCase(val repository: UserRepository)
