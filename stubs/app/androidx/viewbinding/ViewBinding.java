// Stand-in for androidx.viewbinding.ViewBinding (the view binding runtime, not served on Maven Central).
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one inflated layout. */
public interface ViewBinding {
    View getRoot();
}
