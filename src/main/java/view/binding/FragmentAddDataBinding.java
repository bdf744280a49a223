/*
 * Holds the views of the one-field input sheet as public final fields of a view binding. It does
 * no lookup itself: whoever constructs it passes in each view already found, and getRoot returns
 * the constraint layout root. Every field is set once in the constructor and never reassigned.
 */
package view.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/** Binding of fragment_add_data (the one-field input sheet); app.dialog.EditFieldBindingInflater inflates it. */
public final class FragmentAddDataBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton backBTN;
    public final MaterialButton helpBTN;
    public final MaterialTextView hint;
    public final ShapeableImageView icon;
    public final AppCompatEditText input;
    public final MaterialButton saveBTN;
    public final MaterialTextView title;

    /**
     * Arguments are stored as given with no null checks, so a missing view only shows up when that
     * field is used.
     */
    public FragmentAddDataBinding(ConstraintLayout root, AppCompatImageButton backBTN, MaterialButton helpBTN,
            MaterialTextView hint, ShapeableImageView icon, AppCompatEditText input, MaterialButton saveBTN,
            MaterialTextView title) {
        this.root = root;
        this.backBTN = backBTN;
        this.helpBTN = helpBTN;
        this.hint = hint;
        this.icon = icon;
        this.input = input;
        this.saveBTN = saveBTN;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
