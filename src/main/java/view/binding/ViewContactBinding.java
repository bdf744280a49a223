/*
 * Inflates fragment_view_contact and resolves its views by walking the IDS table. It then hands
 * the resulting array to a private constructor that casts each slot to its field's type. Array
 * position is the only link between an id and its field, so IDS and the constructor's indices must
 * stay in the same order. Every id goes through Views.require, so a missing view fails during
 * inflate.
 */
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.solvevio.leedo.R;

/** The views of fragment_view_contact (also named FragmentViewContactBinding). */
public final class ViewContactBinding implements ViewBinding {
    /**
     * Position matters: index 0 is socialMediaRV, 1 is optionsSpinner, and so on up to 12,
     * socialsCard, matching the casts in the constructor.
     */
    private static final int[] IDS = {R.id.socialMediaRV, R.id.optionsSpinner, R.id.mailBTN, R.id.phonesBTN,
            R.id.addressBTN, R.id.helpBTN, R.id.userImage, R.id.slugText, R.id.briefText, R.id.jobsText,
            R.id.addressCard, R.id.phoneCard, R.id.socialsCard};
    public final View root;
    public final RecyclerView socialMediaRV;
    public final Spinner optionsSpinner;
    public final MaterialButton mailBTN, phonesBTN, addressBTN, helpBTN;
    public final ShapeableImageView userImage;
    public final TextView slugText, briefText, jobsText;
    public final View addressCard, phoneCard, socialsCard;

    private ViewContactBinding(View root, View[] v) {
        this.root = root;
        // If IDS were reordered, these casts would throw ClassCastException, or the three untyped
        // card fields would quietly receive the wrong views.
        socialMediaRV = (RecyclerView) v[0];
        optionsSpinner = (Spinner) v[1];
        mailBTN = (MaterialButton) v[2];
        phonesBTN = (MaterialButton) v[3];
        addressBTN = (MaterialButton) v[4];
        helpBTN = (MaterialButton) v[5];
        userImage = (ShapeableImageView) v[6];
        slugText = (TextView) v[7];
        briefText = (TextView) v[8];
        jobsText = (TextView) v[9];
        addressCard = v[10];
        phoneCard = v[11];
        socialsCard = v[12];
    }

    public static ViewContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_view_contact, parent, false);
        if (attachToParent) parent.addView(root);
        View[] views = new View[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            views[i] = Views.require(root, IDS[i]);
        }
        return new ViewContactBinding(root, views);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
