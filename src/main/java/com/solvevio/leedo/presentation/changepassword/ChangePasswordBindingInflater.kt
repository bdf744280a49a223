/*
 * Inflates R.layout.fragment_change_password and builds a FragmentChangePasswordBinding from the
 * ConstraintLayout root and seven views, for use by ChangePasswordFragment. Each view is looked up
 * in turn inside nested let blocks. The first lookup that yields null makes the whole expression
 * null, and the elvis at the end throws a NullPointerException naming the id held in the shared id
 * variable. Attaching to the parent happens through addView after inflation, not through the
 * inflater.
 */
package com.solvevio.leedo.presentation.changepassword

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvevio.leedo.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.FragmentChangePasswordBinding
import app.util.AppUtils

object ChangePasswordBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentChangePasswordBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attached: Boolean
    ): FragmentChangePasswordBinding {
        // attachToRoot is false so that inflate returns the layout root itself rather than the
        // parent, and the root's ConstraintLayout cast in the binding relies on that.
        val view = layoutInflater.inflate(R.layout.fragment_change_password, viewGroup, false)
        // A non-null viewGroup is required when attached is true; otherwise the !! throws.
        if (attached) viewGroup!!.addView(view)
        // id of the view being looked up, reported when it is missing
        var id = R.id.conPasswordInput
        // The order of the lookups decides which id is reported. If both oldPasswordInput and
        // passwordInput are absent, only oldPasswordInput is named because the chain stops there.
        // A view of the wrong class throws ClassCastException from the nullable cast, not this
        // NullPointerException.
        return (AppUtils.findViewByIdRecursive(view, id) as TextInputEditText?)?.let { conPasswordInput ->
            id = R.id.conPasswordLayout
            (AppUtils.findViewByIdRecursive(view, id) as TextInputLayout?)?.let { conPasswordLayout ->
                id = R.id.confirmBtn
                (AppUtils.findViewByIdRecursive(view, id) as MaterialButton?)?.let { confirmBtn ->
                    id = R.id.oldPasswordInput
                    (AppUtils.findViewByIdRecursive(view, id) as TextInputEditText?)?.let { oldPasswordInput ->
                        id = R.id.oldPasswordLayout
                        (AppUtils.findViewByIdRecursive(view, id) as TextInputLayout?)?.let { oldPasswordLayout ->
                            id = R.id.passwordInput
                            (AppUtils.findViewByIdRecursive(view, id) as TextInputEditText?)?.let { passwordInput ->
                                id = R.id.passwordLayout
                                (AppUtils.findViewByIdRecursive(view, id) as TextInputLayout?)?.let { passwordLayout ->
                                    FragmentChangePasswordBinding(
                                        view as ConstraintLayout,
                                        conPasswordInput,
                                        conPasswordLayout,
                                        confirmBtn,
                                        oldPasswordInput,
                                        oldPasswordLayout,
                                        passwordInput,
                                        passwordLayout
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
