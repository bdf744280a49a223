/*
 * Abstract result holder typed by a Result subtype; the only member it declares is a callback
 * interface that receives a non-null Status.
 */
package api.result;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends Result> {

    public interface StatusCallback {
        void onStatus(@RecentlyNonNull Status status);
    }
}
