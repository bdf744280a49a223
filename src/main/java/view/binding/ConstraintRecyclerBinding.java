package view.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout holding a RecyclerView and a title text. All three views are
 * stored exactly as passed, with no lookup.
 */
public final class ConstraintRecyclerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final MaterialTextView title;

    public ConstraintRecyclerBinding(ConstraintLayout root, RecyclerView recyclerView, MaterialTextView title) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
