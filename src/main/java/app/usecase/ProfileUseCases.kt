/*
 * Five one-field holders: the first four call their field service and the last calls it
 * repository, so callers must use the matching property name.
 */
package app.usecase

import app.repository.UserRepository

// The edit-profile screen's use cases: each holds the repository whose calls it exposes.
class EditProfileUseCase(val service: UserRepository)
class GetSocialLinksUseCase(val service: UserRepository)
class AddSocialLinksUseCase(val service: UserRepository)
class DeleteSocialLinksUseCase(val service: UserRepository)
class RemoveUserImageUseCase(val repository: UserRepository)
