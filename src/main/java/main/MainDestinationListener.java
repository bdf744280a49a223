package main;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import view.binding.DrawerBinding;
import binding.NavMenuBinding;
import com.solvevio.leedo.R;
import com.solvevio.leedo.presentation.main.MainActivity;
import timber.log.Timber;

/**
 * Keeps the toolbar title, the menu button and the drawer in step with the current navigation
 * destination.
 */
public final class MainDestinationListener implements NavController.OnDestinationChangedListener {

    public final MainActivity activity;

    @Override // androidx.navigation.NavController$OnDestinationChangedListener
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        switch (destination.getId()) {
            case R.id.changePasswordFragment:
                ((DrawerBinding) activity.getBinding()).appBar.toolbar.title.setText(activity.getString(R.string.change_password));
                break;
            case R.id.contactUsFragment:
                ((DrawerBinding) activity.getBinding()).appBar.toolbar.title.setText(activity.getString(R.string.contact_us));
                break;
            case R.id.editProfileFragment:
                ((DrawerBinding) activity.getBinding()).appBar.toolbar.title.setText(activity.getString(R.string.edit_profile));
                break;
            // Home shows an empty title instead of the previous screen's title.
            case R.id.homeFragment:
                ((DrawerBinding) activity.getBinding()).appBar.toolbar.title.setText("");
                break;
            case R.id.myQrCodeFragment:
                ((DrawerBinding) activity.getBinding()).appBar.toolbar.title.setText(activity.getString(R.string.my_qr_code));
                break;
            // Showing a contact disables six menu items. This listener never re-enables them, so
            // they stay disabled after leaving this screen.
            case R.id.viewContactFragment: {
                Timber.d("Contact");
                NavMenuBinding navMenu = ((DrawerBinding) activity.getBinding()).navMenu;
                navMenu.activateItem.setEnabled(false);
                navMenu.readItem.setEnabled(false);
                navMenu.editProfileItem.setEnabled(false);
                navMenu.changePasswordItem.setEnabled(false);
                navMenu.myQrCodeItem.setEnabled(false);
                navMenu.scanQrCodeItem.setEnabled(false);
                break;
            }
            // Other destinations keep whatever title was set last.
            default:
                break;
        }
        // 8 is View.GONE, 0 is View.VISIBLE
        if (destination.getId() == R.id.qrCodeScannerFragment) {
            ((DrawerBinding) activity.getBinding()).appBar.toolbar.menuButton.setVisibility(8);
        } else {
            ((DrawerBinding) activity.getBinding()).appBar.toolbar.menuButton.setVisibility(0);
        }
        ((DrawerBinding) activity.getBinding()).drawerLayout.closeDrawer(8388611);
    }

    public MainDestinationListener(MainActivity activity) {
        this.activity = activity;
    }
}
