package main;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.dispatch.CallbackHandler;
import view.binding.DrawerBinding;
import com.solvevio.leedo.R;
import com.solvevio.leedo.presentation.main.MainActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import language.ChangeLanguageDialog;

/**
 * Handles a click on one menu entry; the index fixed at construction picks the action, so each
 * entry gets its own instance.
 */
public final class MainMenuClickListener implements View.OnClickListener {

    public final int index;
    public final MainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (index) {
            // Any index other than 0 to 9 logs out and observes the result for the
            // activity's lifecycle.
            default: {
                MainViewModel viewModel = activity.getViewModel();
                viewModel.logout().observe(activity, new CallbackHandler(activity));
                break;
            }
            case 9:
                new ChangeLanguageDialog().show(activity.getSupportFragmentManager(), "change language");
                break;
            case 8:
                activity.navController.navigate(R.id.showContactsFragment, null);
                break;
            case 7: {
                // Open the scanner only once the camera permission is granted
                String[] permissions = {"android.permission.CAMERA"};
                boolean granted = true;
                for (String permission : permissions) {
                    // 0 means granted. One permission that is not granted is enough to stop
                    // checking and ask instead.
                    if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                        granted = false;
                        break;
                    }
                }
                if (!granted) {
                    // The scanner is not opened here; the request code lets the activity match the
                    // permission result to this request.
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
                ((DrawerBinding) activity.getBinding()).drawerLayout.closeDrawer(8388611);
                activity.navController.navigate(R.id.readLeedoFragment, null);
                break;
            case 4:
                ((DrawerBinding) activity.getBinding()).drawerLayout.closeDrawer(8388611);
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
            // Entry 0 opens the drawer if it is closed and closes it if it is open.
            case 0: {
                // 8388611 is Gravity.START: toggle the start drawer
                DrawerLayout drawerLayout = ((DrawerBinding) activity.getBinding()).drawerLayout;
                if (drawerLayout.isDrawerOpen(8388611)) {
                    ((DrawerBinding) activity.getBinding()).drawerLayout.closeDrawer(8388611);
                } else {
                    ((DrawerBinding) activity.getBinding()).drawerLayout.openDrawer(8388611);
                }
                break;
            }
        }
    }

    /**
     * The activity is held for the listener's lifetime and is used on every click.
     */
    public MainMenuClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
}
