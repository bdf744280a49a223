/*
 * Listens for Play Core split-install state updates and, once an update reports INSTALLED,
 * refreshes whether MainActivity's activate and read menu items are enabled. Both items follow one
 * rule: enabled only when the current user's features list contains "nfcfeature". The refresh is
 * skipped while the navigation controller is on viewContactFragment, so that screen keeps whatever
 * enabled state the items already had.
 */
package main;

import androidx.navigation.NavDestination;

import com.solvevio.leedo.R;
import com.solvevio.leedo.presentation.main.MainActivity;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

/**
 * Re-enables the NFC menu items from the user's features once a state event with status INSTALLED
 * arrives.
 */
public final class NfcFeatureInstallListener implements SplitInstallStateUpdatedListener {

    public final MainActivity activity;

    @Override // SplitInstallStateUpdatedListener
    public final void onStateUpdate(SplitInstallSessionState event) {
        // Events with any other status are ignored.
        if (event.status() == SplitInstallSessionStatus.INSTALLED) {
            // The destination can be null; a null destination counts as not being the contact
            // screen, so the items are refreshed.
            NavDestination destination = activity.navController.getCurrentDestination();
            // The NFC items stay disabled while a contact is shown
            if (!(destination != null && destination.getId() == R.id.viewContactFragment)) {
                activity.getBinding().navMenu.activateItem.setEnabled(activity.getUser().getFeatures().contains("nfcfeature"));
                activity.getBinding().navMenu.readItem.setEnabled(activity.getUser().getFeatures().contains("nfcfeature"));
            }
        }
    }

    public NfcFeatureInstallListener(MainActivity activity) {
        this.activity = activity;
    }
}
