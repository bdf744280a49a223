/*
 * Builds the welcome screen's binding, a ButtonPanelBinding imported under the alias
 * FragmentWelcomeBinding, by inflating R.layout.fragment_welcome and finding six views by id. The
 * lookups are chained so that the first missing view stops the chain. The shared id variable lets
 * the thrown NullPointerException name that view. WelcomeFragment installs this object as its
 * bindingInflater.
 */
package com.solvevio.leedo.presentation.auth.welcome

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvevio.leedo.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import view.binding.ButtonPanelBinding as FragmentWelcomeBinding
import app.util.AppUtils

object WelcomeBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentWelcomeBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attached: Boolean
    ): FragmentWelcomeBinding {
        // The root must be a ConstraintLayout because it is cast to one when the binding is built.
        // The parent supplies layout params, but attachment waits for the next line.
        val view = layoutInflater.inflate(R.layout.fragment_welcome, viewGroup, false)
        // If attached is true and viewGroup is null, the !! throws NullPointerException.
        if (attached) viewGroup!!.addView(view)
        // id of the view being looked up, reported when it is missing
        var id = R.id.image
        // For example, if registerBTN is missing, id holds R.id.registerBTN when its lookup
        // returns null. The message then names registerBTN even though image, leedo and msg were
        // found.
        return (AppUtils.findViewByIdRecursive(view, id) as ShapeableImageView?)?.let { image ->
            id = R.id.leedo
            (AppUtils.findViewByIdRecursive(view, id) as MaterialTextView?)?.let { leedo ->
                id = R.id.msg
                (AppUtils.findViewByIdRecursive(view, id) as MaterialTextView?)?.let { msg ->
                    id = R.id.registerBTN
                    (AppUtils.findViewByIdRecursive(view, id) as MaterialButton?)?.let { registerBTN ->
                        id = R.id.signInBTN
                        (AppUtils.findViewByIdRecursive(view, id) as MaterialButton?)?.let { signInBTN ->
                            id = R.id.welcome_to
                            (AppUtils.findViewByIdRecursive(view, id) as MaterialTextView?)?.let { welcome_to ->
                                FragmentWelcomeBinding(
                                    view as ConstraintLayout,
                                    image,
                                    leedo,
                                    msg,
                                    registerBTN,
                                    signInBTN,
                                    welcome_to
                                )
                            }
                        }
                    }
                }
            }
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
