/*
 * Inflates fragment_home and looks up each of its views once, exposing them as final fields.
 * inflate always inflates without attaching, then adds the root to the parent itself when asked.
 * The private constructor resolves every id through Views.require, so a layout missing any view
 * fails during inflate rather than at first use.
 */
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.solvevio.leedo.R;

import static view.binding.Views.require;

/** The views of fragment_home: the profile, its action buttons and the cards around them. */
public final class HomeBinding implements ViewBinding {
    public final View root;
    public final ShapeableImageView userImage;
    public final TextView nameText, briefText, jobsText;
    public final MaterialButton redirectButton, editProfileBTN, helpBTN, mailBTN, phonesBTN, addressBTN;
    public final View phoneCard, addressCard, socialsCard;
    public final RecyclerView socialMediaRV;

    /**
     * Lookups run in field order, and the first missing id throws with that id's name.
     */
    private HomeBinding(View root) {
        this.root = root;
        userImage = require(root, R.id.userImage);
        nameText = require(root, R.id.nameText);
        briefText = require(root, R.id.briefText);
        jobsText = require(root, R.id.jobsText);
        redirectButton = require(root, R.id.redirectButton);
        editProfileBTN = require(root, R.id.editProfileBTN);
        helpBTN = require(root, R.id.helpBTN);
        mailBTN = require(root, R.id.mailBTN);
        phonesBTN = require(root, R.id.phonesBTN);
        addressBTN = require(root, R.id.addressBTN);
        phoneCard = require(root, R.id.phoneCard);
        addressCard = require(root, R.id.addressCard);
        socialsCard = require(root, R.id.socialsCard);
        socialMediaRV = require(root, R.id.socialMediaRV);
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets it supply layout params without attaching; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) parent.addView(root);
        return new HomeBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
