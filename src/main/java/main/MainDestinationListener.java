/*
 * Reacts to each navigation destination change by updating the main activity's toolbar and drawer
 * menu. A title is set only for certain destinations. Entering the contact view disables several
 * drawer items. The menu button is hidden only on the QR scanner screen. The drawer is then
 * closed, so opening any screen leaves it shut.
 */
package main;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import binding.NavMenuBinding;
import com.solvevio.leedo.R;
import com.solvevio.leedo.presentation.main.MainActivity;
import timber.log.Timber;

public final class MainDestinationListener implements NavController.OnDestinationChangedListener {

    /**
     * Held for the listener's whole life; every change reaches the toolbar, drawer and menu
     * through this activity's binding.
     */
    public final MainActivity activity;

    @Override // androidx.navigation.NavController$OnDestinationChangedListener
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        // The title is set only for the destinations listed; any other destination keeps the title
        // the previous screen left.
        switch (destination.getId()) {
            case R.id.changePasswordFragment:
                activity.getBinding().appBar.toolbar.title.setText(activity.getString(R.string.change_password));
                break;
            case R.id.contactUsFragment:
                activity.getBinding().appBar.toolbar.title.setText(activity.getString(R.string.contact_us));
                break;
            case R.id.editProfileFragment:
                activity.getBinding().appBar.toolbar.title.setText(activity.getString(R.string.edit_profile));
                break;
            case R.id.homeFragment:
                // The home screen shows an empty title instead of keeping the old one.
                activity.getBinding().appBar.toolbar.title.setText("");
                break;
            case R.id.myQrCodeFragment:
                activity.getBinding().appBar.toolbar.title.setText(activity.getString(R.string.my_qr_code));
                break;
            case R.id.viewContactFragment: {
                Timber.d("Contact");
                NavMenuBinding navMenu = activity.getBinding().navMenu;
                // This listener never re-enables these six items, so they stay disabled after
                // leaving the contact view.
                navMenu.activateItem.setEnabled(false);
                navMenu.readItem.setEnabled(false);
                navMenu.editProfileItem.setEnabled(false);
                navMenu.changePasswordItem.setEnabled(false);
                navMenu.myQrCodeItem.setEnabled(false);
                navMenu.scanQrCodeItem.setEnabled(false);
                break;
            }
            default:
                break;
        }
        // Checked apart from the switch, so the button is shown again on every destination other
        // than the scanner, including those with no title case.
        if (destination.getId() == R.id.qrCodeScannerFragment) {
            activity.getBinding().appBar.toolbar.menuButton.setVisibility(View.GONE);
        } else {
            activity.getBinding().appBar.toolbar.menuButton.setVisibility(View.VISIBLE);
        }
        // Runs for every destination, so a drawer left open by a menu tap closes once navigation
        // lands.
        activity.getBinding().drawerLayout.closeDrawer(GravityCompat.START);
    }

    public MainDestinationListener(MainActivity activity) {
        this.activity = activity;
    }
}
