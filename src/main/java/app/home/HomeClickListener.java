/*
 * Handles clicks on the home screen, choosing the behaviour by an integer action code fixed at
 * construction. Codes 0 and 1 navigate to the edit-profile and contact-us screens, and code 2
 * opens an email app addressed to the user's email. Code 3 lists the user's phones in a dialog
 * whose rows dial through DialPhoneHandler, and any other code lists the addresses. All user data
 * is read from the fragment's view model at click time.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.solvevio.leedo.R;
import com.solvevio.leedo.data.model.BasicInfo;
import com.solvevio.leedo.presentation.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import ui.ArrayViewerFragment;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 3, such as 7 or -1, falls to the
     * address list.
     */
    public final int action;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The empty Bundle passes no arguments to the destination.
                NavHostFragment.findNavController(this.fragment).navigate(R.id.action_homeFragment_to_editProfileFragment, new Bundle());
                return;
            case 1:
                NavHostFragment.findNavController(this.fragment).navigate(R.id.action_homeFragment_to_contactUsFragment, new Bundle());
                return;
            case 2: {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // A bare mailto URI limits the intent to email apps, with the recipient supplied
                // through EXTRA_EMAIL instead.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{this.fragment.getViewModel().getUser().getEmail()});
                this.fragment.startActivity(intent);
                return;
            }
            case 3: {
                BasicInfo info = this.fragment.getViewModel().getUser().getBasicInfo();
                // Missing basic info or a null phone list makes the click do nothing rather than
                // show an empty dialog.
                if (info != null) {
                    ArrayList<String> phones = info.getPhone();
                    if (phones != null) {
                        String title = this.fragment.getString(R.string.phone);
                        DialPhoneHandler phoneClickAction = new DialPhoneHandler(this.fragment);
                        // The dialog is shown through the child fragment manager, so it belongs to
                        // this fragment.
                        new ArrayViewerFragment(phones, title, R.drawable.ic_call, R.color.greenDark, phoneClickAction).show(this.fragment.getChildFragmentManager(), "phones");
                    }
                }
                return;
            }
            // Follows the phone branch's null checks but passes no row handler.
            default: {
                BasicInfo info = this.fragment.getViewModel().getUser().getBasicInfo();
                if (info != null) {
                    List<String> addresses = info.getAddress();
                    if (addresses != null) {
                        String title = this.fragment.getString(R.string.address);
                        // No click callback: the rows only show the addresses
                        new ArrayViewerFragment(addresses, title, R.drawable.ic_maps_icon_1, R.color.grayDark, null)
                                .show(this.fragment.getChildFragmentManager(), "address");
                    }
                }
                return;
            }
        }
    }
}
