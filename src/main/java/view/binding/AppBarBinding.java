/*
 * Binds the app bar layout and its nested toolbar. bind casts the given root to AppBarLayout and
 * binds the toolbar found by id, failing through Views.require if the toolbar is absent.
 */
package view.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.solvevio.leedo.R;

/** The main screen's app bar around its toolbar. */
public final class AppBarBinding implements ViewBinding {
    public final AppBarLayout root;
    public final ToolbarBinding toolbar;

    public AppBarBinding(AppBarLayout root, ToolbarBinding toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    public static AppBarBinding bind(View root) {
        return new AppBarBinding((AppBarLayout) root, ToolbarBinding.bind(Views.require(root, R.id.toolbar)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
