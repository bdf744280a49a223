/*
 * Contract for any result object that reports its outcome as a non-null Status.
 */
package api.result;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

public interface Result {
    @RecentlyNonNull
    Status getStatus();
}
