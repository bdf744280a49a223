package view.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBinding;

import binding.NavMenuBinding;
import com.solvevio.leedo.R;

/**
 * Binding for a drawer screen. The constructor takes the coordinator, app bar and menu bindings
 * already built; inflate builds them from activity_main.
 */
public final class DrawerBinding implements ViewBinding {
    public final DrawerLayout root;
    public final CoordinatorBinding coordinator;
    public final DrawerLayout drawerLayout;
    public final AppBarBinding appBar;
    public final NavMenuBinding navMenu;

    public DrawerBinding(
            DrawerLayout root, CoordinatorBinding coordinator,
            DrawerLayout drawerLayout, AppBarBinding appBar,
            NavigationView navView, NavMenuBinding navMenu) {
        this.root = root;
        this.coordinator = coordinator;
        this.drawerLayout = drawerLayout;
        this.appBar = appBar;
        this.navMenu = navMenu;
    }

    /** Inflates activity_main: the drawer (its root) around the app bar, the content and the menu. */
    public static DrawerBinding inflate(LayoutInflater inflater) {
        DrawerLayout root = (DrawerLayout) inflater.inflate(R.layout.activity_main, null, false);
        return new DrawerBinding(root,
                new CoordinatorBinding(Views.require(root, R.id.coordinator), new ContentBinding(Views.require(root, R.id.content))),
                root, AppBarBinding.bind(Views.require(root, R.id.appBar)), Views.require(root, R.id.navView),
                NavMenuBinding.bind(Views.require(root, R.id.navMenu)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
