/*
 * Rebuilds a Scope from a safe-parcel: the object header gives the end offset, then each field
 * header is read in turn, field 2 is taken as the scope string, field 1 as an int, and any other
 * id is skipped, before ensureAtEnd checks that reading stopped exactly at the end.
 */
package api.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String scopeURI = null;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits pick the field; the whole header is still passed to the reader
            // calls.
            int fieldId = 0xffff & header;
            if (fieldId != 1) {
                if (fieldId != 2) { SafeParcelReader.skipUnknownField(parcel, header); }
                else { scopeURI = SafeParcelReader.createString(parcel, header); }
            } else { version = SafeParcelReader.readInt(parcel, header); }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Scope(scopeURI);
    }

    @Override
    public final Object[] newArray( int size) {
        // Array factory required by Parcelable.Creator; the slots start out null.
        return new Scope[size];
    }
}
