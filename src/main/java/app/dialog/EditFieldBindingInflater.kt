/*
 * Builds the add-data binding by hand: it inflates the layout, attaches it if asked, then looks up
 * seven child views by ID. The root must be a ConstraintLayout. Any missing child stops with a
 * NullPointerException naming its resource, so the layout and the binding constructor must stay in
 * step.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.solvevio.leedo.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import view.binding.FragmentAddDataBinding

internal object EditFieldBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddDataBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAddDataBinding {
        // Inflated unattached so that attaching happens only once, through the explicit addView
        // below.
        val root = inflater.inflate(R.layout.fragment_add_data, parent, false)
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws.
            parent!!.addView(root)
        }
        // Argument order must match the binding constructor: root, then the back, help, hint,
        // icon, input, save and title views.
        return FragmentAddDataBinding(
            root as ConstraintLayout,
            ViewBindings.findChildViewById<AppCompatImageButton>(root, R.id.backBTN) ?: missingView(root, R.id.backBTN),
            ViewBindings.findChildViewById<MaterialButton>(root, R.id.helpBTN) ?: missingView(root, R.id.helpBTN),
            ViewBindings.findChildViewById<MaterialTextView>(root, R.id.hint) ?: missingView(root, R.id.hint),
            ViewBindings.findChildViewById<ShapeableImageView>(root, R.id.icon) ?: missingView(root, R.id.icon),
            ViewBindings.findChildViewById<AppCompatEditText>(root, R.id.input) ?: missingView(root, R.id.input),
            ViewBindings.findChildViewById<MaterialButton>(root, R.id.saveBTN) ?: missingView(root, R.id.saveBTN),
            ViewBindings.findChildViewById<MaterialTextView>(root, R.id.title) ?: missingView(root, R.id.title)
        )
    }

    /**
     * Returns Nothing, so each elvis fallback above type-checks as the non-null view.
     */
    private fun missingView(view: View, id: Int): Nothing = throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
}
