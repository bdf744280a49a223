package view.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * List screen binding: a ConstraintLayout root with one RecyclerView, both stored as passed.
 */
public final class ListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView list;

    public ListBinding(ConstraintLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
