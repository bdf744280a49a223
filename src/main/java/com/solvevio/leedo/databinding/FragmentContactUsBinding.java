/*
 * Inflates fragment_contact_us, finds each view listed in IDS under the root and hands the found
 * views to the constructor, which casts them by position.
 */
package com.solvevio.leedo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import view.binding.Views;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.solvevio.leedo.R;

/** The views of fragment_contact_us: the four inputs and the send button. */
public final class FragmentContactUsBinding implements ViewBinding {
    /**
     * The order here is the order of the constructor's indexes: sendBTN must stay fifth to land in
     * v[4], and adding an id means adding its cast.
     */
    private static final int[] IDS = {R.id.nameLayout, R.id.emailLayout, R.id.phoneLayout, R.id.messageLayout, R.id.sendBTN};
    public final View root;
    public final TextInputLayout nameLayout, emailLayout, phoneLayout, messageLayout;
    public final MaterialButton sendBTN;

    private FragmentContactUsBinding(View root, View[] v) {
        this.root = root;
        nameLayout = (TextInputLayout) v[0];
        emailLayout = (TextInputLayout) v[1];
        phoneLayout = (TextInputLayout) v[2];
        messageLayout = (TextInputLayout) v[3];
        sendBTN = (MaterialButton) v[4];
    }

    public static FragmentContactUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and added by hand afterwards, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
        if (attachToParent) parent.addView(root);
        View[] views = new View[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            views[i] = Views.require(root, IDS[i]);
        }
        return new FragmentContactUsBinding(root, views);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
