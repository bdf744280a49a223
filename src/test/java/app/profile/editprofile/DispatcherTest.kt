/*
 * Tests the Dispatcher constants, each a small reader, writer or extractor called through apply,
 * extract or parse. The database readers run against the schema SchemaManager creates, with rows
 * inserted by hand, and the extractors read the application and its package manager. The JSON
 * readers parse crash-report parts and generic JSON. The encoders turn a CrashReport or a protobuf
 * message into bytes; the report is written and read back, so both directions are checked
 * together.
 */
package app.profile.editprofile

import android.app.Application
import android.util.JsonReader
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.protobuf.Timestamp
import crash.BinaryImage
import crash.CrashReport
import crash.ReportFile
import java.io.StringReader
import java.util.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import transport.SchemaManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DispatcherTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private fun json(s: String) = JsonReader(StringReader(s))
    private fun b64(s: String) = Base64.getEncoder().encodeToString(s.toByteArray())
    /**
     * fails compares only the thrown message. A block that completes gives null, which never
     * equals the expected text.
     */
    private fun fails(message: String, block: () -> Unit) =
        assertEquals(message, runCatching(block).exceptionOrNull()?.message)

    @Test
    fun eventStoreQueriesReadContextsAndRows() {
        val db = SchemaManager(context, null).writableDatabase
        // Only 'fl' has extras, stored as base64, and context 3 ('idle') has no events.
        db.execSQL("INSERT INTO transport_contexts (_id, backend_name, priority, extras) VALUES (1, 'cct', 0, NULL), (2, 'fl', 2, ?), (3, 'idle', 1, NULL)", arrayOf(b64("x")))
        db.execSQL("INSERT INTO events (_id, context_id) VALUES (10, 1), (11, 1), (12, 2)")
        @Suppress("UNCHECKED_CAST")
        val contexts = (Dispatcher.TRANSPORT_CONTEXTS.apply(db) as List<TransportContext>).toSet()
        assertEquals(setOf(
            TransportContext.builder().setBackendName("cct").setPriority(Priority.DEFAULT).build(),
            TransportContext.builder().setBackendName("fl").setPriority(Priority.HIGHEST).setExtras("x".toByteArray()).build()), contexts)

        // Selects one context's event ids and passes the open cursor to the reader; use closes it
        // afterwards.
        fun query(contextId: Int, read: Dispatcher) = db.rawQuery("SELECT _id FROM events WHERE context_id = ?", arrayOf("$contextId")).use { read.apply(it) }
        assertEquals(10L, query(1, Dispatcher.FIRST_ROW_ID))
        // For a context with no events, FIRST_ROW_ID gives 0 while NULLABLE_ROW_ID below gives
        // null.
        assertEquals(0L, query(3, Dispatcher.FIRST_ROW_ID))
        assertEquals(12L, query(2, Dispatcher.NULLABLE_ROW_ID))
        assertNull(query(3, Dispatcher.NULLABLE_ROW_ID))
        db.rawQuery("SELECT _id FROM events WHERE context_id = 2", null).use {
            // HAS_NEXT_ROW advances the cursor, so with one matching row the second call is false.
            assertEquals(listOf(true, false), listOf(Dispatcher.HAS_NEXT_ROW.apply(it), Dispatcher.HAS_NEXT_ROW.apply(it)))
        }
        db.close()
    }

    @Test
    fun extractsMinSdkAndSafeInstallerName() {
        assertEquals("${context.applicationInfo.minSdkVersion}", Dispatcher.MIN_SDK_VERSION.extract(context))
        // With no installer recorded the result is empty. Once set, the space and slash come back
        // as underscores while the dot stays.
        assertEquals("", Dispatcher.INSTALLER_PACKAGE.extract(context))
        context.packageManager.setInstallerPackageName(context.packageName, "com.android vending/beta")
        assertEquals("com.android_vending_beta", Dispatcher.INSTALLER_PACKAGE.extract(context))
    }

    @Test
    fun parsesCrashReportEntriesAndWritesReportJson() {
        // Unknown keys such as skip are passed over, and contents is base64-decoded to bytes.
        val file = Dispatcher.FILE_JSON_READER.parse(json("""{"filename":"log.txt","skip":[1],"contents":"${b64("hi")}"}""")) as ReportFile
        assertEquals("log.txt", file.filename)
        assertArrayEquals("hi".toByteArray(), file.contents)
        val image = Dispatcher.CRASH_INFO_JSON_READER.parse(json("""{"baseAddress":4096,"size":64,"name":"libc.so","uuid":"${b64("u-1")}"}""")) as BinaryImage
        assertEquals(listOf(4096L, 64L, "libc.so", "u-1"), listOf(image.baseAddress, image.size, image.name, String(image.uuid)))
        // Every missing required field is named after the prefix, separated by spaces.
        fails("Missing required properties: filename contents") { Dispatcher.FILE_JSON_READER.parse(json("{}")) }
        fails("Missing required properties: size name") { Dispatcher.CRASH_INFO_JSON_READER.parse(json("""{"baseAddress":1}""")) }

        // The encoder produces UTF-8 JSON in which byte fields are base64 text and whole numbers
        // read back as Long.
        val bytes = Dispatcher.BASE64_BYTES_ENCODER.apply(CrashReport("s1", listOf(file), listOf(image))) as ByteArray
        val report = Dispatcher.DEFAULT_JSON_READER.parse(json(String(bytes, Charsets.UTF_8))) as Map<*, *>
        assertEquals("s1", report["sessionId"])
        assertEquals(mapOf("filename" to "log.txt", "contents" to b64("hi")), (report["files"] as List<*>)[0])
        assertEquals(mapOf("baseAddress" to 4096L, "size" to 64L, "name" to "libc.so", "uuid" to b64("u-1")), (report["binaryImages"] as List<*>)[0])
        // Whole numbers become Long, fractions Double, objects maps and arrays lists, and null
        // stays null.
        assertEquals(listOf(1L, 2.5, "x", true, null, mapOf("a" to emptyList<Any>())),
            Dispatcher.JSON_PROTOCOL_PROVIDER.parse(json("""[1, 2.5, "x", true, null, {"a": []}]""")))
    }

    @Test
    fun writesMessageBytes() {
        val message = Timestamp.newBuilder().setSeconds(1234).setNanos(5).build()
        // The bytes must match the message's own serialization exactly.
        assertArrayEquals(message.toByteArray(), Dispatcher.PROTOBUF_BYTES.apply(message) as ByteArray)
    }
}
