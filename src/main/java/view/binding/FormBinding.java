package view.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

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
    public final AppCompatImageButton clearButton;
    public final TextInputEditText secondInput;
    public final TextInputLayout inputLayout;
    public final ShapeableImageView avatar;
    public final AppCompatImageButton editButton;
    public final AppCompatImageButton deleteButton;
    public final AppCompatImageButton shareButton;
    public final AppCompatImageButton menuButton;
    public final MaterialButton confirmButton;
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
        this.clearButton = clearButton;
        this.secondInput = secondInput;
        this.inputLayout = secondInputLayout;
        this.avatar = avatar;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.shareButton = shareButton;
        this.menuButton = menuButton;
        this.confirmButton = confirmButton;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
