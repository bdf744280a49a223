/*
 * Callback that is handed a finished, non-null result of type R.
 */
package api.result;

import androidx.annotation.RecentlyNonNull;

public interface ResultCallback<R extends Result> {
    void onResult(@RecentlyNonNull R result);
}
