/*
 * Exercises CallbackHandler built around different target objects, in the transport, event-store,
 * crash-report and remote-config roles it takes. A loopback HTTP server on a free port, created
 * per test instance and stopped after each test, receives the transport requests. A Robolectric
 * context backs the SQLite schema, and a temporary folder holds report files. Each test wraps one
 * target and checks the effect through that target's own state.
 */
package app.dispatch

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import crash.ReportPersistence
import crash.ReportWithSessionId
import crash.SessionReportingCoordinator
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import remoteconfig.ConfigFetchHandler
import transport.CctTransportBackend
import transport.JsonDataEncoder
import transport.SQLiteEventStore
import transport.SchemaManager
import transport.WorkInitializer

/** The kinds of CallbackHandler that serve transport, crash-report and remote-config code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallbackHandlerInternalsTest {
    @get:Rule val temp = TemporaryFolder()
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the system pick a free port, and base is built from the address actually bound.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply { start() }
    private val base = "http://${server.address.hostString}:${server.address.port}"

    @After fun stop() = server.stop(0)

    /**
     * use closes the exchange once the handler returns, which ends each response.
     */
    private fun respond(path: String, handle: (HttpExchange) -> Unit) = server.createContext(path) { it.use(handle) }

    @Test
    fun sendsGzippedJsonAndReadsTheReply() {
        var body = ""
        // Asserts the request is a gzipped JSON POST carrying the API key header and captures the
        // decompressed body. It then replies with a gzipped body whose wait time is a quoted
        // string next to an unknown field.
        respond("/ok") { ex ->
            assertEquals(listOf("POST", "gzip", "application/json", "key"), listOf(ex.requestMethod) +
                listOf("Content-Encoding", "Content-Type", "X-Goog-Api-Key").map { ex.requestHeaders.getFirst(it) })
            body = GZIPInputStream(ex.requestBody).readBytes().decodeToString()
            ex.responseHeaders.add("Content-Encoding", "gzip")
            ex.sendResponseHeaders(200, 0)
            GZIPOutputStream(ex.responseBody).use { it.write("""{"other":1,"nextRequestWaitMillis":"42"}""".toByteArray()) }
        }
        // Redirects with an empty body, and the next path answers 503.
        respond("/moved") { it.responseHeaders.add("Location", "$base/ok"); it.sendResponseHeaders(302, -1) }
        respond("/down") { it.sendResponseHeaders(503, -1) }
        // Answers 200 with an uncompressed {} body, which post is expected to turn into an
        // IOException.
        respond("/bad") { it.sendResponseHeaders(200, 2); it.responseBody.write("{}".toByteArray()) }
        val send = CallbackHandler(CctTransportBackend(JsonDataEncoder(), 5000))
        fun post(path: String, key: String? = null) = send.apply(CctTransportBackend.HttpRequest(URL(base + path), mapOf("events" to listOf(1, 2)), key)) as CctTransportBackend.HttpResponse

        val ok = post("/ok", "key")
        // The quoted "42" is read as 42, the unknown "other" field is ignored, and a 200 carries
        // no redirect.
        assertEquals(listOf<Any?>(200, null, 42L), listOf(ok.code, ok.redirectUrl, ok.nextRequestMillis))
        assertEquals("""{"events":[1,2]}""", body)
        val moved = post("/moved")
        // A 302 exposes its Location header as redirectUrl and reports a wait of 0.
        assertEquals(listOf<Any?>(302, URL("$base/ok"), 0L), listOf(moved.code, moved.redirectUrl, moved.nextRequestMillis))
        assertEquals(503, post("/down").code)
        assertTrue(runCatching { post("/bad") }.exceptionOrNull() is IOException)
    }

    @Test
    fun runsEventStoreWork() {
        val schema = SchemaManager(context, null)
        // Executing the handler around the schema manager opens the database, with the tables the
        // inserts below rely on.
        val db = CallbackHandler(schema).execute() as SQLiteDatabase
        // Context 1 uses the cct backend at priority value 2, which reads back as HIGHEST; context
        // 2 has no events.
        db.execSQL("INSERT INTO transport_contexts (_id, backend_name, priority) VALUES (1, 'cct', 2), (2, 'idle', 0)")
        db.execSQL("INSERT INTO events (_id, context_id) VALUES (7, 1), (8, 1)")
        db.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (7, 'a', '1'), (7, 'b', '2'), (8, 'c', '3')")

        val scheduled = mutableListOf<Pair<TransportContext, Int>>()
        val scheduler = object : WorkScheduler {
            override fun schedule(c: TransportContext, attempt: Int) { scheduled += c to attempt }
            override fun schedule(c: TransportContext, attempt: Int, force: Boolean) = schedule(c, attempt)
        }
        // Only the context that holds events is scheduled, once, with attempt 1.
        assertNull(CallbackHandler(WorkInitializer(SQLiteEventStore(schema), scheduler)).execute())
        assertEquals(listOf(TransportContext.builder().setBackendName("cct").setPriority(Priority.HIGHEST).build() to 1), scheduled)

        val byEvent = HashMap<Long, Set<SQLiteEventStore.Metadata>>()
        val cursor = db.rawQuery("SELECT event_id, name, value FROM event_metadata", null)
        // withCursor runs the handler over the cursor and then closes it; the handler fills
        // byEvent with each event's name-value pairs.
        @Suppress("UNCHECKED_CAST") SQLiteEventStore.withCursor(cursor, CallbackHandler(byEvent) as SQLiteEventStore.Function<android.database.Cursor, Any?>)
        assertTrue(cursor.isClosed)
        assertEquals(mapOf(7L to setOf("a=1", "b=2"), 8L to setOf("c=3")), byEvent.mapValues { e -> e.value.map { "${it.key}=${it.value}" }.toSet() })

        // This handler begins a transaction on db and leaves it open, so the test ends it itself.
        CallbackHandler(db).execute()
        assertTrue(db.inTransaction())
        db.endTransaction()
        // The cleanup and health-metrics handlers return their lambda's value unchanged.
        assertEquals(3, CallbackHandler(transport.EventStoreCleanUp { 3 }).execute())
        assertEquals("reset", CallbackHandler(transport.ClientHealthMetricsStore { "reset" }).execute())
        schema.close()
    }

    @Test
    fun handsTheNativeComponentOver() {
        val names = mutableListOf<String>()
        val component = crash.NativeComponent { names += it }
        val proxy = crash.NativeComponentDeferredProxy()
        // Around the deferred proxy, the handler stores the supplied component as the available
        // one.
        CallbackHandler(proxy).handle { component }
        assertSame(component, proxy.availableNativeComponent.get())
        // Around a session id, it passes that id to the component's callback.
        CallbackHandler("session-1").handle { component }
        assertEquals(listOf("session-1"), names)
    }

    @Test
    fun deletesASessionsReportFilesOnlyAfterEnqueue() {
        val files = ReportPersistence(temp.root)
        val sid = "5F3C2A1B0C4D-0001-ABCD-1234567890AB"
        // Three files named for the session, one per report directory, plus one file from another
        // session that must survive.
        val mine = listOf(files.reportsDirectory, files.nativeReportsDirectory, files.priorityReportsDirectory).map { File(it, "${sid}_report").apply { writeText("r") } }
        val other = File(files.reportsDirectory, "other_report").apply { writeText("o") }
        val handler = CallbackHandler(SessionReportingCoordinator(files))

        // A failed send task yields false and keeps the session's files.
        assertEquals(false, handler.then(Tasks.forException<ReportWithSessionId>(Exception("offline")) as Task<*>))
        assertTrue(mine.all { it.exists() })
        // A successful one yields true and deletes only the files named for that session.
        assertEquals(true, handler.then(Tasks.forResult(ReportWithSessionId(sid)) as Task<*>))
        assertTrue(mine.none { it.exists() } && other.exists())
    }

    @Test
    fun releasesLatchAndWrapsFetchResponse() {
        val latch = CountDownLatch(1)
        // A failed task still counts the latch down, so a waiter is released on failure too.
        CallbackHandler(latch).then(Tasks.forException<Any>(Exception()) as Task<*>)
        assertEquals(0, latch.count)
        val response = ConfigFetchHandler.FetchResponse()
        // Around a fetch response, then returns a task that is already successful and holds that
        // same response.
        val task = CallbackHandler(response).then(Any())
        assertTrue(task.isSuccessful)
        assertSame(response, task.result)
    }
}
