/*
 * View binding for fragment_edit_profile. inflate builds the layout detached, adds it to the
 * parent only when asked, and passes twenty views (the root plus nineteen from Views.require) to
 * the constructor in parameter order. The constructor keeps the root and thirteen of those views
 * as fields. It drops the brief layout, form card, form title, divider, scroll container and
 * social card, although inflate still looks them up, so a missing one still fails there. Several
 * fields carry names that differ from their view ids, as noted on each field.
 */
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.solvevio.leedo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Bound to the view with id cancelBTN.
     */
    public final AppCompatImageButton backButton;
    /**
     * Bound to briefInput.
     */
    public final TextInputEditText inputField;
    /**
     * Bound to saveBTN.
     */
    public final MaterialButton submitButton;
    public final AppCompatImageButton phonesBTN;
    /**
     * Bound to fullNameInput.
     */
    public final TextInputEditText secondInput;
    public final TextInputLayout fullNameLayout;
    public final ShapeableImageView image;
    /**
     * Bound to imageBTN.
     */
    public final AppCompatImageButton editButton;
    public final AppCompatImageButton addressBTN;
    public final AppCompatImageButton companyBTN;
    /**
     * Bound to removeImageBTN.
     */
    public final AppCompatImageButton menuButton;
    public final MaterialButton mailBTN;
    /**
     * Bound to socialMediaRV.
     */
    public final RecyclerView list;

    public FormBinding(
            ConstraintLayout root, AppCompatImageButton backButton,
            TextInputEditText inputField, TextInputLayout briefLayout,
            MaterialButton submitButton, AppCompatImageButton phonesBTN,
            MaterialCardView formCard, MaterialTextView formTitle,
            View divider, TextInputEditText secondInput, TextInputLayout fullNameLayout,
            ShapeableImageView image, AppCompatImageButton editButton,
            AppCompatImageButton addressBTN, AppCompatImageButton companyBTN,
            AppCompatImageButton menuButton, MaterialButton mailBTN,
            NestedScrollView scrollContainer, MaterialCardView socialCard, RecyclerView list) {
        this.root = root;
        this.backButton = backButton;
        this.inputField = inputField;
        this.submitButton = submitButton;
        this.phonesBTN = phonesBTN;
        this.secondInput = secondInput;
        this.fullNameLayout = fullNameLayout;
        this.image = image;
        this.editButton = editButton;
        this.addressBTN = addressBTN;
        this.companyBTN = companyBTN;
        this.menuButton = menuButton;
        this.mailBTN = mailBTN;
        this.list = list;
    }

    /** Binding of fragment_edit_profile (the edit-profile screen). */
    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added by hand when asked, so root stays the layout's
        // top ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
        if (attachToParent) parent.addView(root);
        // Binding is purely positional: each Views.require result lands in the parameter at the
        // same position, so the tenth argument, fullNameInput, becomes secondInput; swapping two
        // ids of the same view type would still compile but bind the wrong views.
        return new FormBinding((ConstraintLayout) root, Views.require(root, R.id.cancelBTN), Views.require(root, R.id.briefInput),
                Views.require(root, R.id.briefLayout), Views.require(root, R.id.saveBTN), Views.require(root, R.id.phonesBTN),
                Views.require(root, R.id.formCard), Views.require(root, R.id.formTitle), Views.require(root, R.id.divider),
                Views.require(root, R.id.fullNameInput), Views.require(root, R.id.fullNameLayout), Views.require(root, R.id.image),
                Views.require(root, R.id.imageBTN), Views.require(root, R.id.addressBTN), Views.require(root, R.id.companyBTN),
                Views.require(root, R.id.removeImageBTN), Views.require(root, R.id.mailBTN), Views.require(root, R.id.scrollContainer),
                Views.require(root, R.id.socialCard), Views.require(root, R.id.socialMediaRV));
    }


    @Override
    public View getRoot() {
        return root;
    }
}
