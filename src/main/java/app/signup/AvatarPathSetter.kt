/*
 * A function object that, given a file, stores that file's path in the signup fragment's lastInput
 * field.
 */
package app.signup

import com.solvevio.leedo.presentation.auth.signup.SignUpFragment
import java.io.File

internal class AvatarPathSetter(private val fragment: SignUpFragment) : (File) -> Unit {
    override fun invoke(file: File) {
        fragment.lastInput = file.path
    }
}
