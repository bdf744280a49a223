/*
 * View binding for the drawer menu. bind looks up every entry once from the given root through
 * Views.require and keeps the views in public final fields, so callers reach them without further
 * lookups.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.solvevio.leedo.R;

import static view.binding.Views.require;

/** The drawer's menu: one view per entry, and the version line. */
public final class NavMenuBinding implements ViewBinding {
    public final View root;
    public final TextView version, homeBTN, editProfileItem, contactsBTN, changePasswordItem, activateItem, readItem,
            myQrCodeItem, scanQrCodeItem, languageBTN, logoutBTN;

    /**
     * The constructor is private, so bind is the only way to create one; getRoot returns the same
     * view that was passed in.
     */
    private NavMenuBinding(View root) {
        this.root = root;
        version = require(root, R.id.version);
        homeBTN = require(root, R.id.homeBTN);
        editProfileItem = require(root, R.id.editProfileItem);
        contactsBTN = require(root, R.id.contactsBTN);
        changePasswordItem = require(root, R.id.changePasswordItem);
        activateItem = require(root, R.id.activateItem);
        readItem = require(root, R.id.readItem);
        myQrCodeItem = require(root, R.id.myQrCodeItem);
        scanQrCodeItem = require(root, R.id.scanQrCodeItem);
        languageBTN = require(root, R.id.languageBTN);
        logoutBTN = require(root, R.id.logoutBTN);
    }

    public static NavMenuBinding bind(View root) {
        return new NavMenuBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
