/*
 * Binding over six TextViews of which only the even-numbered arguments are kept: label2, label4
 * and label6 become firstLabel, secondLabel and thirdLabel, so callers must pass all six in order
 * for the right views to land in those fields.
 */
package view.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LabelsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    public LabelsBinding(
            ConstraintLayout root, TextView label1, TextView label2,
            TextView label3, TextView label4, TextView label5, TextView label6) {
        this.root = root;
        this.firstLabel = label2;
        this.secondLabel = label4;
        this.thirdLabel = label6;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
