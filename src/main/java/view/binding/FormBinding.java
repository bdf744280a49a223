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

/**
 * The constructor's argument order differs from the field order, so callers must follow the
 * parameter list, not the field declarations.
 */
public final class FormBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton backButton;
    public final TextInputEditText inputField;
    public final MaterialButton submitButton;
    public final AppCompatImageButton phonesBTN;
    public final TextInputEditText secondInput;
    public final TextInputLayout fullNameLayout;
    public final ShapeableImageView image;
    public final AppCompatImageButton editButton;
    public final AppCompatImageButton addressBTN;
    public final AppCompatImageButton companyBTN;
    public final AppCompatImageButton menuButton;
    public final MaterialButton mailBTN;
    public final RecyclerView list;

    /**
     * Arguments are positional and several share a type: six AppCompatImageButton, two
     * TextInputEditText, two TextInputLayout, two MaterialCardView and two MaterialButton.
     * Swapping two of the same type still compiles but binds the wrong view.
     */
    public FormBinding(
            ConstraintLayout root, AppCompatImageButton backButton,
            TextInputEditText inputField, TextInputLayout inputLayout,
            MaterialButton submitButton, AppCompatImageButton clearButton,
            MaterialCardView formCard, MaterialTextView formTitle,
            View divider, TextInputEditText secondInput, TextInputLayout secondInputLayout,
            ShapeableImageView avatar, AppCompatImageButton editButton,
            AppCompatImageButton deleteButton, AppCompatImageButton shareButton,
            AppCompatImageButton menuButton, MaterialButton confirmButton,
            NestedScrollView scrollContainer, MaterialCardView resultCard, RecyclerView list) {
        this.root = root;
        this.backButton = backButton;
        this.inputField = inputField;
        this.submitButton = submitButton;
        this.phonesBTN = clearButton;
        this.secondInput = secondInput;
        this.fullNameLayout = secondInputLayout;
        this.image = avatar;
        this.editButton = editButton;
        this.addressBTN = deleteButton;
        this.companyBTN = shareButton;
        this.menuButton = menuButton;
        this.mailBTN = confirmButton;
        this.list = list;
    }

    /** Binding of fragment_edit_profile (the edit-profile screen). */
    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
        if (attachToParent) parent.addView(root);
        return new FormBinding((ConstraintLayout) root, find(root, R.id.cancelBTN), find(root, R.id.briefInput),
                find(root, R.id.briefLayout), find(root, R.id.saveBTN), find(root, R.id.phonesBTN),
                find(root, R.id.formCard), find(root, R.id.formTitle), find(root, R.id.divider),
                find(root, R.id.fullNameInput), find(root, R.id.fullNameLayout), find(root, R.id.image),
                find(root, R.id.imageBTN), find(root, R.id.addressBTN), find(root, R.id.companyBTN),
                find(root, R.id.removeImageBTN), find(root, R.id.mailBTN), find(root, R.id.scrollContainer),
                find(root, R.id.socialCard), find(root, R.id.socialMediaRV));
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return view;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
