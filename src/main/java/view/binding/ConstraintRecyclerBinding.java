/*
 * View binding for dialog_fragment_array_viewer: inflate builds the layout detached, adds it to
 * the parent only when asked, and requires the listRV and title views, which are stored with the
 * root.
 */
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

import com.solvevio.leedo.R;

public final class ConstraintRecyclerBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The view with id listRV.
     */
    public final RecyclerView recyclerView;
    public final MaterialTextView title;

    public ConstraintRecyclerBinding(ConstraintLayout root, RecyclerView recyclerView, MaterialTextView title) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    /** Inflates dialog_fragment_array_viewer: a title over a list. */
    public static ConstraintRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_array_viewer, parent, false);
        if (attachToParent) parent.addView(root);
        // The cast requires a ConstraintLayout at the top of the layout.
        return new ConstraintRecyclerBinding((ConstraintLayout) root, Views.require(root, R.id.listRV), Views.require(root, R.id.title));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
