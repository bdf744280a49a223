/*
 * Handles taps on the main screen's menu and drawer items, each listener bound to one item by a
 * fixed index. The index picks a single action: toggling the drawer, navigating to a screen,
 * checking the camera permission before the scanner, opening the language dialog, or logging out.
 * Every action works through the activity's binding, navigation controller, view model or fragment
 * manager. Any index outside 0 to 9 falls to the logout branch.
 */
package main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.dispatch.CallbackHandler;
import com.solvevio.leedo.R;
import com.solvevio.leedo.presentation.main.MainActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import language.ChangeLanguageDialog;

public final class MainMenuClickListener implements View.OnClickListener {

    /**
     * Fixed at construction and read on every click. For example, index 7 leads to the camera
     * check and index 42 leads to logout.
     */
    public final int index;
    public final MainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The order of the case labels has no effect, since each case ends with break.
        switch (index) {
            // Any index other than 0 to 9 logs out and observes the result for the
            // activity's lifecycle.
            default: {
                activity.getViewModel().logout().observe(activity, new CallbackHandler(activity));
                break;
            }
            case 9:
                // The string is the fragment manager tag the dialog is shown under.
                new ChangeLanguageDialog().show(activity.getSupportFragmentManager(), "change language");
                break;
            case 8:
                activity.navController.navigate(R.id.showContactsFragment, null);
                break;
            case 7: {
                // Open the scanner only once the camera permission is granted
                String[] permissions = {Manifest.permission.CAMERA};
                // Stays true only if every permission in the array passes the check. With just the
                // camera in the array, this is one check.
                boolean granted = true;
                for (String permission : permissions) {
                    // One permission that is not granted is enough to stop checking and ask instead.
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                if (!granted) {
                    // When the permission is missing, this tap only asks for it and does not
                    // navigate. The request is tagged with the activity's own request code.
                    ActivityCompat.requestPermissions(activity, permissions, activity.getPermissionRequestCode());
                } else {
                    activity.navController.navigate(R.id.qrCodeScannerFragment, null);
                }
                break;
            }
            case 6:
                activity.navController.navigate(R.id.myQrCodeFragment, null);
                break;
            case 5:
                // Items 5 and 4 close the drawer before navigating. The other navigation items
                // leave it open at the time of the tap.
                activity.getBinding().drawerLayout.closeDrawer(GravityCompat.START);
                activity.navController.navigate(R.id.readLeedoFragment, null);
                break;
            case 4:
                activity.getBinding().drawerLayout.closeDrawer(GravityCompat.START);
                // This destination is an activity, so the navigation controller starts it rather
                // than swapping a fragment.
                activity.navController.navigate(R.id.activateLeedoActivity, null);
                break;
            case 3:
                activity.navController.navigate(R.id.changePasswordFragment, null);
                break;
            case 2:
                activity.navController.navigate(R.id.editProfileFragment, null);
                break;
            case 1:
                activity.navController.navigate(R.id.homeFragment, null);
                break;
            case 0: {
                // Toggle the start drawer
                DrawerLayout drawerLayout = activity.getBinding().drawerLayout;
                // Checking the current state first makes one item both open and close the drawer.
                // Tapping while it is open closes it, and tapping while it is closed opens it.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    activity.getBinding().drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    activity.getBinding().drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            }
        }
    }

    public MainMenuClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
}
