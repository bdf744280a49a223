package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/** The views of fragment_welcome, looked up by WelcomeBindingInflater. */
public final class FragmentWelcomeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ShapeableImageView image;
    public final MaterialTextView leedo;
    public final MaterialTextView msg;
    public final MaterialButton registerBTN;
    public final MaterialButton signInBTN;
    public final MaterialTextView welcome_to;

    public FragmentWelcomeBinding(ConstraintLayout root, ShapeableImageView image, MaterialTextView leedo,
            MaterialTextView msg, MaterialButton registerBTN, MaterialButton signInBTN, MaterialTextView welcome_to) {
        this.root = root;
        this.image = image;
        this.leedo = leedo;
        this.msg = msg;
        this.registerBTN = registerBTN;
        this.signInBTN = signInBTN;
        this.welcome_to = welcome_to;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
