/*
 * Builds a FragmentSignUpBinding by inflating R.layout.fragment_sign_up and looking up fourteen
 * child views by id, and SignUpFragment uses it as its bindingInflater. The inflater never
 * attaches the view itself; addView attaches it afterward when the caller asks. The lookups run as
 * a fixed chain of nested let blocks, and each one starts only when the previous one found its
 * view. A shared id variable records which lookup is in progress, so a failure can name it. The
 * binding is built only when all fourteen views are found; otherwise a NullPointerException is
 * thrown.
 */
package com.solvevio.leedo.presentation.auth.signup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.solvevio.leedo.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.widget.AppCompatImageButton
import databinding.FragmentSignUpBinding
import app.util.AppUtils

/**
 * Implements the three-argument function type directly, so the object itself can be passed
 * wherever an inflate function taking an inflater, a parent and an attach flag is expected.
 */
object SignUpBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignUpBinding {
    /**
     * Returns a binding that holds the inflated root and its views. It throws if attached is true
     * with a null parent, if any view is missing, or if a view or the root has an unexpected
     * class.
     */
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attached: Boolean
    ): FragmentSignUpBinding {
        // attachToRoot is false, so inflate returns the layout root rather than viewGroup, and the
        // root's NestedScrollView cast in the binding depends on that. viewGroup is still passed
        // so that the root gets its layout params from it.
        val view = layoutInflater.inflate(R.layout.fragment_sign_up, viewGroup, false)
        // When attached is true, viewGroup must be non-null, or the !! throws NullPointerException
        // before any lookup runs; when attached is false, a null parent is allowed.
        if (attached) viewGroup!!.addView(view)
        // id of the view being looked up, reported when it is missing
        var id = R.id.conPasswordInput
        // Each cast is to a nullable type, so a missing view gives null and ends the chain, while
        // a view of the wrong class throws ClassCastException instead. For example, if emailInput
        // is absent, id already holds R.id.emailInput, so its let returns null and every enclosing
        // let returns null. The elvis at the end then throws with getResourceName's text for that
        // id, in the form package:type/entry, ending in id/emailInput.
        return (AppUtils.findViewByIdRecursive(view, id) as TextInputEditText?)?.let { conPasswordInput ->
            id = R.id.conPasswordLayout
            (AppUtils.findViewByIdRecursive(view, id) as TextInputLayout?)?.let { conPasswordLayout ->
                id = R.id.emailInput
                (AppUtils.findViewByIdRecursive(view, id) as TextInputEditText?)?.let { emailInput ->
                    id = R.id.emailLayout
                    (AppUtils.findViewByIdRecursive(view, id) as TextInputLayout?)?.let { emailLayout ->
                        id = R.id.fullNameInput
                        (AppUtils.findViewByIdRecursive(view, id) as TextInputEditText?)?.let { fullNameInput ->
                            id = R.id.fullNameLayout
                            (AppUtils.findViewByIdRecursive(view, id) as TextInputLayout?)?.let { fullNameLayout ->
                                id = R.id.image
                                (AppUtils.findViewByIdRecursive(view, id) as ShapeableImageView?)?.let { image ->
                                    id = R.id.imageBTN
                                    (AppUtils.findViewByIdRecursive(view, id) as AppCompatImageButton?)?.let { imageBTN ->
                                        id = R.id.passwordInput
                                        (AppUtils.findViewByIdRecursive(view, id) as TextInputEditText?)?.let { passwordInput ->
                                            id = R.id.passwordLayout
                                            (AppUtils.findViewByIdRecursive(view, id) as TextInputLayout?)?.let { passwordLayout ->
                                                id = R.id.signInBTN
                                                (AppUtils.findViewByIdRecursive(view, id) as MaterialButton?)?.let { signInBTN ->
                                                    id = R.id.signUpBTN
                                                    (AppUtils.findViewByIdRecursive(view, id) as MaterialButton?)?.let { signUpBTN ->
                                                        id = R.id.userNameInput
                                                        (AppUtils.findViewByIdRecursive(view, id) as TextInputEditText?)?.let { userNameInput ->
                                                            id = R.id.userNameLayout
                                                            (AppUtils.findViewByIdRecursive(view, id) as TextInputLayout?)?.let { userNameLayout ->
                                                                FragmentSignUpBinding(
                                                                    view as NestedScrollView,
                                                                    conPasswordInput,
                                                                    conPasswordLayout,
                                                                    emailInput,
                                                                    emailLayout,
                                                                    fullNameInput,
                                                                    fullNameLayout,
                                                                    image,
                                                                    imageBTN,
                                                                    passwordInput,
                                                                    passwordLayout,
                                                                    signInBTN,
                                                                    signUpBTN,
                                                                    userNameInput,
                                                                    userNameLayout
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
