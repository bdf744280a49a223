/*
 * Three holder types that differ only by type, each wrapping one UserRepository.
 */
package app.usecase

import app.repository.UserRepository

/** The auth screens' use cases: each exposes the repository its view model calls. */
class SignInUseCase(val repository: UserRepository)

class SignUpUseCase(val repository: UserRepository)

class ForgetPasswordUseCase(val repository: UserRepository)
