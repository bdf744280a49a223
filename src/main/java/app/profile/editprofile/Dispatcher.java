/*
 * Serves many small callbacks from one class. The kind number given at construction selects the
 * behaviour, and each public constant is a preset instance. A single apply method answers both the
 * SQLite event store's database and cursor functions and the transport byte encoders. extract
 * reads facts about the installed app from a Context, and parse reads crash report pieces from
 * JSON. Each switch handles only some kinds and sends all others to its default branch, so an
 * instance used through another interface runs that default rather than failing.
 */
package app.profile.editprofile;

import android.util.Base64;
import android.util.JsonReader;

import androidx.lifecycle.Observer;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;

import java.util.Objects;
import java.util.logging.Logger;

import crash.BinaryImage;
import crash.CrashReport;
import crash.ReportFile;
import transport.SQLiteEventStore;
import priority.mapping.PriorityMapping;
import crash.ReportJsonTransform;
import crash.ReportSender;
import versions.LibraryVersion;

public final class Dispatcher
        implements Observer,
        SQLiteEventStore.Function,
        LibraryVersion.Extractor,
        Deferred.DeferredHandler,
        ReportJsonTransform.ObjectParser,
        Transformer {
    /**
     * This is fixed at construction. The constants below use kinds 0 and 2 through 15, with no
     * constant for 1.
     */
    public final int kind;


    // A handler that does nothing with the provider.
    @Override
    public void handle(Provider provider) {
    }

    @Override
    public void onChanged(Object obj) {
        final Boolean allow = (Boolean) obj;
    }

    public Dispatcher(int kind) {
        this.kind = kind;
    }

    public static final Dispatcher INSTALLER_PACKAGE = new Dispatcher(0);

    public static final Dispatcher TRANSPORT_CONTEXTS = new Dispatcher(2);

    public static final Dispatcher FIRST_ROW_ID = new Dispatcher(3);

    public static final Dispatcher EVENT_ROWS = new Dispatcher(4);

    public static final Dispatcher HAS_NEXT_ROW = new Dispatcher(5);

    public static final Dispatcher NULLABLE_ROW_ID = new Dispatcher(6);

    public static final Dispatcher MIN_SDK_VERSION = new Dispatcher(7);

    public static final Dispatcher PROTOBUF_BYTES = new Dispatcher(8);

    public static final Dispatcher BYTES_ENCODER = new Dispatcher(9);

    public static final Dispatcher JSON_PROTOCOL_PROVIDER = new Dispatcher(10);

    public static final Dispatcher FILE_JSON_READER = new Dispatcher(11);

    public static final Dispatcher CRASH_INFO_JSON_READER = new Dispatcher(12);

    public static final Dispatcher ENCODED_BYTES_PROVIDER = new Dispatcher(13);

    public static final Dispatcher BASE64_BYTES_ENCODER = new Dispatcher(14);

    public static final Dispatcher DEFAULT_JSON_READER = new Dispatcher(15);

    @Override
    public String extract(Object obj) {
        switch (kind) {
            // Kind 7 gives the app's minimum SDK as decimal text, or an empty string when
            // ApplicationInfo is null or the device is below API 24, where that field does not
            // exist.
            case 7:
                String minSdkVersion = "";
                final android.content.Context context = (android.content.Context) obj;
                final android.content.pm.ApplicationInfo appInfo = context.getApplicationInfo();
// requires SDK 24
                if (appInfo != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    minSdkVersion = String.valueOf(appInfo.minSdkVersion);
                }
                return minSdkVersion;

            default:
                // Every other kind, including 0, returns the installer package name passed through
                // safeValue, or an empty string when no installer is reported.
                String installerName = "";
                String installer = ((android.content.Context) obj)
                        .getPackageManager()
                        .getInstallerPackageName(((android.content.Context) obj).getPackageName());

                if (installer != null) installerName = com.google.firebase.FirebaseCommonRegistrar.safeValue(installer);

                return installerName;
        }
    }

    @Override
    public final Object apply(final Object obj) {
        switch (kind) {
            case 2: {
                android.database.sqlite.SQLiteDatabase db = (android.database.sqlite.SQLiteDatabase) obj;
                // Lists each transport context that has at least one event, once each because of
                // distinct. EVENT_ROWS turns the rows into TransportContext objects.
                return SQLiteEventStore.withCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), EVENT_ROWS);
            }

            case 3: {
                android.database.Cursor cursor = (android.database.Cursor) obj;
                // Reads the first column of the first row and returns 0 for an empty cursor, so an
                // empty result and a stored 0 look the same.
                if (cursor.moveToNext()) {
                    return cursor.getLong(0);
                }
                return 0L;
            }

            case 4: {
                android.database.Cursor cursor = (android.database.Cursor) obj;
                java.util.ArrayList events = new java.util.ArrayList();
                // Column 0, the _id, is selected but not read. Columns 1 to 3 give the backend
                // name, the priority value and the Base64 extras, and null extras stay null
                // instead of being decoded.
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.valueToPriority(cursor.getInt(2)));
                    java.lang.String encoded = cursor.getString(3);
                    byte[] decoded = encoded == null ? null : android.util.Base64.decode(encoded, Base64.DEFAULT);
                    builder.setExtras(decoded);
                    events.add(builder.build());
                }
                return events;
            }

            case 5: {
                android.database.Cursor cursor = (android.database.Cursor) obj;
                // This advances the cursor, so answering also moves its position; true means a row
                // was there.
                return cursor.moveToNext();
            }

            case 6: {
                android.database.Cursor cursor = (android.database.Cursor) obj;
                java.lang.Long rowId = null;
                // Unlike kind 3, an empty cursor gives null, so callers can tell "no row" apart
                // from an id of 0.
                if (cursor.moveToNext()) {
                    rowId = cursor.getLong(0);
                }
                return rowId;
            }

            case 14: {
                CrashReport report = (CrashReport) obj;

                // Kind 14 encodes the report as JSON text and returns its UTF-8 bytes.
                return ReportSender.JSON_TRANSFORM.toJson(report).getBytes(java.nio.charset.Charset.forName("UTF-8"));
            }

            default: {
                MessageLite message = (MessageLite) obj;
                try {
                    int size = message.getSerializedSize();
                    // The array is sized to the message's reported serialized size. If writeTo
                    // fills fewer bytes, spaceLeft is non-zero: size 10 with 8 bytes written
                    // leaves 2. The call then throws instead of returning trailing zero bytes.
                    byte[] bytes = new byte[size];
                    CodedOutputStream writer = CodedOutputStream.newInstance(bytes);
                    message.writeTo(writer);
                    if (writer.spaceLeft() != 0) {
                        throw new IllegalStateException("Did not write as much data as expected.");
                    }
                    return bytes;
                } catch (java.io.IOException e) {
                    // The checked IOException is rethrown as a RuntimeException, so apply declares
                    // no checked exceptions.
                    throw new RuntimeException("Serializing " + message.getClass().getName() + " to a byte array threw an IOException (should never happen).", e);
                }
            }
        }
    }

    @Override
    public final java.lang.Object parse(final JsonReader reader) throws java.io.IOException {
        switch (kind) {
            case 10:
                return ReportJsonTransform.readElement(reader);


            case 11: {
                // Keys may come in any order. Unknown keys are skipped, and a repeated key keeps
                // its last value.
                reader.beginObject();
                java.lang.String filename = null;
                byte[] contents = null;
                while (reader.hasNext()) {
                    String nextName = reader.nextName();

                    if (!nextName.equals("filename")) {
                        if (!nextName.equals("contents")) {
                            reader.skipValue();
                        } else {
                            // The contents arrive as Base64 without line wrapping and are stored
                            // decoded.
                            contents = android.util.Base64.decode(reader.nextString(), Base64.NO_WRAP);
                            contents = java.util.Objects.requireNonNull(contents, "Null contents");
                        }
                    } else {
                        filename = reader.nextString();
                        filename = java.util.Objects.requireNonNull(filename, "Null filename");
                    }
                }
                reader.endObject();
                // The names of absent required keys are joined with leading spaces, so if both are
                // missing the message reads: Missing required properties: filename contents.
                String missingProperty = "";
                if (filename == null) {
                    missingProperty = " filename";
                }
                if (contents == null) {
                    missingProperty = missingProperty + " contents";
                }
                if (!missingProperty.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:" + missingProperty);
                }
                return new ReportFile(filename, contents);
            }

            case 12: {
                reader.beginObject();
                Long baseAddress = null;
                Long size = null;
                String name = null;
                String uuid = null;
                while (reader.hasNext()) {
                    String nextName = reader.nextName();
                    // baseAddress and size are read as longs, and name is required. uuid is
                    // optional; it is Base64-decoded and then turned into text with
                    // CrashReport.CHARSET.
                    switch (nextName) {
                        case "baseAddress":
                            baseAddress = reader.nextLong();
                            break;
                        case "size":
                            size = reader.nextLong();
                            break;
                        case "name":
                            name = reader.nextString();
                            name = Objects.requireNonNull(name, "Null name");
                            break;
                        case "uuid":
                            byte[] decoded = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                            uuid = new String(decoded, CrashReport.CHARSET);
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                // Every missing required field is reported together, so if only name is present
                // the message reads: Missing required properties: baseAddress size. A missing uuid
                // simply stays null in the BinaryImage.
                String missingProperty = "";
                if (baseAddress == null) {
                    missingProperty = " baseAddress";
                }
                if (size == null) {
                    missingProperty = missingProperty + " size";
                }
                if (name == null) {
                    missingProperty = missingProperty + " name";
                }
                if (!missingProperty.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:" + missingProperty);
                }
                return new BinaryImage(baseAddress, size, name, uuid);
            }

            default:
                // Every kind other than 10, 11 and 12 reads a whole object through
                // ReportJsonTransform.
                return ReportJsonTransform.readObject(reader);
        }
    }
}
