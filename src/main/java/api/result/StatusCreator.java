/*
 * Rebuilds a Status from a safe-parcel: after the header gives the end offset, each field id picks
 * a reader (1 status code, 2 message, 3 pending intent, 4 connection result, 1000 int) and unknown
 * ids are skipped. ensureAtEnd then checks that the read stopped at the end, and the result is
 * built only after that.
 */
package api.result;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.ConnectionResult;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        int version = 0;
        // Absent fields keep these defaults, so a parcel with no fields yields status code 0, no
        // message and no resolution.
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = 0xffff & header;
            // The nested tests form a chain of equality checks; for example, a header with id 3
            // fails the tests for 1 and 2 and is read as a PendingIntent.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            if (fieldId != 1000) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else { version = SafeParcelReader.readInt(parcel, header); }
                        } else { connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR); }
                    } else { pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR); }
                } else { statusMessage = SafeParcelReader.createString(parcel, header); }
            } else { statusCode = SafeParcelReader.readInt(parcel, header); }
        }
        // Runs before the Status is built, so a parcel whose fields overrun or fall short of the
        // declared size is caught here rather than returning a partly read status.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Status keeps no version; with a connection result its resolution is the pending intent.
        return connectionResult != null ? new Status(connectionResult, statusMessage, statusCode) : new Status(statusCode, statusMessage, pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
