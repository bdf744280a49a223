/*
 * View binding for the fragment_add_data_array layout. inflate builds the view tree, adds it to
 * the parent only when asked, and looks up seven views by id through
 * AppUtils.findViewByIdRecursive before passing them to the constructor. The constructor keeps the
 * root and five of those views as fields, while the help button and title are accepted but not
 * stored. If any lookup fails, the method throws a NullPointerException naming the id that was
 * missing.
 */
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solvevio.leedo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import app.util.AppUtils;

public final class AddDataBinding implements ViewBinding {
    /**
     * The inflated top view, which getRoot returns.
     */
    public final ConstraintLayout root;
    public final MaterialButton addItemButton;
    public final AppCompatImageButton backButton;
    public final ShapeableImageView icon;
    public final RecyclerView list;
    public final MaterialButton saveButton;

    public AddDataBinding(
            ConstraintLayout root, MaterialButton addItemButton,
            AppCompatImageButton backButton, MaterialButton helpButton,
            ShapeableImageView icon, RecyclerView list,
            MaterialButton saveButton, MaterialTextView title) {
        this.root = root;
        this.addItemButton = addItemButton;
        this.backButton = backButton;
        this.icon = icon;
        this.list = list;
        this.saveButton = saveButton;
    }

    public static AddDataBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added by hand, so the returned view is the layout's
        // own root rather than the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_add_data_array, parent, false);
        if (attachToParent) { parent.addView(root); }
        // id of the view currently looked up, reported if it is missing
        int id = R.id.addItemBTN;
        MaterialButton addItemBTN = (MaterialButton) AppUtils.findViewByIdRecursive(root, R.id.addItemBTN);
        // Lookups are nested so they stop at the first missing view while id still names it; for
        // example, if backBTN is absent, id holds R.id.backBTN when control falls through to the
        // throw.
        if (addItemBTN != null) {
            id = R.id.backBTN;
            AppCompatImageButton backBTN = (AppCompatImageButton) AppUtils.findViewByIdRecursive(root, R.id.backBTN);
            if (backBTN != null) {
                id = R.id.helpBTN;
                MaterialButton helpBTN = (MaterialButton) AppUtils.findViewByIdRecursive(root, R.id.helpBTN);
                if (helpBTN != null) {
                    id = R.id.icon;
                    ShapeableImageView icon = (ShapeableImageView) AppUtils.findViewByIdRecursive(root, R.id.icon);
                    if (icon != null) {
                        id = R.id.inputList;
                        RecyclerView inputList = (RecyclerView) AppUtils.findViewByIdRecursive(root, R.id.inputList);
                        if (inputList != null) {
                            id = R.id.saveBTN;
                            MaterialButton saveBTN = (MaterialButton) AppUtils.findViewByIdRecursive(root, R.id.saveBTN);
                            if (saveBTN != null) {
                                id = R.id.title;
                                MaterialTextView title = (MaterialTextView) AppUtils.findViewByIdRecursive(root, R.id.title);
                                if (title != null) {
                                    // The root cast requires the layout's top element to be a
                                    // ConstraintLayout.
                                    return new AddDataBinding(
                                            (ConstraintLayout) root, addItemBTN, backBTN,
                                            helpBTN, icon, inputList, saveBTN, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
