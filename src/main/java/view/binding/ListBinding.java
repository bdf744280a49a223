/*
 * View binding for fragment_show_contacts: inflate builds it detached, adds it to the parent only
 * when attachToParent is true, and requires the recyclerShowContacts view, which is stored as list
 * beside the root.
 */
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.solvevio.leedo.R;

public final class ListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView list;

    public ListBinding(ConstraintLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    /** Inflates fragment_show_contacts (also named FragmentShowContactsBinding). */
    public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_show_contacts, parent, false);
        if (attachToParent) parent.addView(root);
        // The cast requires a ConstraintLayout at the top of the layout.
        return new ListBinding((ConstraintLayout) root, Views.require(root, R.id.recyclerShowContacts));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
