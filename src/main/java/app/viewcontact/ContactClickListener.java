package app.viewcontact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.solvevio.leedo.R;
import com.solvevio.leedo.data.model.BasicInfo;
import com.solvevio.leedo.presentation.viewcontact.ViewContactFragment;

import java.util.ArrayList;
import java.util.List;

import ui.ArrayViewerFragment;

/**
 * Click handler whose action is fixed at construction by index; each click reads the fragment's
 * view model afresh, so the data shown is whatever the user holds at click time.
 */
public final class ContactClickListener implements View.OnClickListener {

    /**
     * Index 0 opens contact-us, 1 email and 2 phones; any other value, including negatives or 3,
     * falls through to the address list.
     */
    public final int index;

    public final ViewContactFragment fragment;

    public ContactClickListener(
            final ViewContactFragment fragment,
            final int index
    ) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        switch (index) {
            case 0:
                openContactUs(fragment);
                break;
            case 1:
                showEmail(fragment);
                break;
            case 2:
                showPhones(fragment);
                break;
            default:
                showAddress(fragment);
                break;
        }
    }


    private static void showPhones(final ViewContactFragment fragment) {

        // getUser() is used without a check, so a null user throws here; only basicInfo and the
        // phone list are null-checked, and either being null makes the click do nothing.
        final BasicInfo basicInfo = fragment.getViewModel().getUser().getBasicInfo();

        if (basicInfo != null) {
            final ArrayList<String> phoneNumbers = basicInfo.getPhone();

            if (phoneNumbers != null) {
                final String phoneTitle = fragment.getString(R.string.phone);
                final OpenPhoneFunction openPhoneFunction = new OpenPhoneFunction(fragment);

                // Shown as a child dialog tagged "phones", with openPhoneFunction handed over as
                // the per-item action.
                new ArrayViewerFragment(phoneNumbers, phoneTitle,
                        R.drawable.ic_call, R.color.greenDark, openPhoneFunction)
                        .show(fragment.getChildFragmentManager(), "phones");
            }

        }
    }

    private static void openContactUs(final ViewContactFragment fragment) {
        final NavController navController = NavHostFragment.findNavController(fragment);
        // An empty Bundle is passed, so the contact-us destination receives no arguments.
        navController.navigate(R.id.action_viewContactFragment_to_contactUsFragment, new Bundle());
    }

    private static void showEmail(final ViewContactFragment fragment) {
        final Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI limits matching to email apps; the recipient goes
        // in EXTRA_EMAIL rather than the URI.
        intent.setData(Uri.parse("mailto:"));
        final String email = fragment.getViewModel().getUser().getEmail();
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        // When no activity resolves the intent, the click is ignored instead of startActivity
        // throwing ActivityNotFoundException.
        if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
            fragment.startActivity(intent);
        }
    }

    private static void showAddress(final ViewContactFragment fragment) {

        final BasicInfo basicInfo = fragment.getViewModel().getUser().getBasicInfo();

        if (basicInfo != null) {
            final List<String> addresses = basicInfo.getAddress();

            // Same guards as showPhones: missing basic info or a null address list shows nothing.
            if (addresses != null) {
                final String addressTitle = fragment.getString(R.string.address);
                // No click handler: addresses are shown for reading only
                new ArrayViewerFragment(addresses, addressTitle,
                        R.drawable.ic_maps_icon_1, R.color.grayDark, null)
                        .show(fragment.getChildFragmentManager(), "address");
            }

        }
    }
}
