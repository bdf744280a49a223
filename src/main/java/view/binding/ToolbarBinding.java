/*
 * Binds the toolbar's title and menu button found under the given root. bind fails through
 * Views.require when either id is missing, while the constructor accepts the views as given.
 */
package view.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.solvevio.leedo.R;

/** The main toolbar: the screen title and the button that opens the drawer. */
public final class ToolbarBinding implements ViewBinding {
    public final View root;
    public final TextView title;
    public final ImageButton menuButton;

    public ToolbarBinding(View root, TextView title, ImageButton menuButton) {
        this.root = root;
        this.title = title;
        this.menuButton = menuButton;
    }

    public static ToolbarBinding bind(View root) {
        // The title is looked up before the menu button, so a layout missing both reports the
        // title.
        return new ToolbarBinding(root, Views.require(root, R.id.title), Views.require(root, R.id.menuButton));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
