package view.binding;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a drawer screen. The coordinator and app bar bindings are passed in already built,
 * not inflated here.
 */
public final class DrawerBinding implements ViewBinding {
    public final DrawerLayout root;
    public final CoordinatorBinding coordinator;
    public final DrawerLayout navigationDrawer;
    public final AppBarBinding appBar;

    public DrawerBinding(
            DrawerLayout root, CoordinatorBinding coordinator,
            DrawerLayout navigationDrawer, AppBarBinding appBar,
            NavigationView navView) {
        this.root = root;
        this.coordinator = coordinator;
        this.navigationDrawer = navigationDrawer;
        this.appBar = appBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
