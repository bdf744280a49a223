/*
 * Pending result tied to a GoogleApiClient that carries one fixed result; whenever the base class
 * asks for a failed result for any Status, it gets that same stored object back.
 */
package api.result;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StaticPendingResult<R extends Result> extends BasePendingResult<R> {
    public final R result;

    public StaticPendingResult(GoogleApiClient client, R result) {
        super(client);
        this.result = result;
    }

    @Override
    public final R createFailedResult(Status status) {
        return result;
    }
}
