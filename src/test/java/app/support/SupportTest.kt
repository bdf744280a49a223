package app.support

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LiveDataScope
import com.google.android.gms.internal.measurement.a_2
import com.google.protobuf.ByteString
import h4.d_2
import h4.f_2
import h4.g_2
import h4.j_2
import h4.l3_2
import h4.m_2
import h4.n_2
import h4.p_2
import java.io.ByteArrayInputStream
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import r.c_2

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupportTest {
    private fun num(v: m_2) = (v as f_2).a
    private fun array(vararg values: m_2?) = a_2().apply { values.forEachIndexed { i, v -> w(i, v) } }
    private fun fn(body: (List<m_2>) -> m_2) = object : g_2() {
        override fun a(execution: c_2, args: List<m_2>) = body(args)
    }
    private inline fun <reified T : Throwable> fails(block: () -> Unit) =
        assertTrue(runCatching(block).exceptionOrNull() is T)

    @Test
    fun escapesBytesLikeACLiteral() {
        val bytes = ByteString.copyFrom(byteArrayOf('a'.code.toByte(), '"'.code.toByte(), '\''.code.toByte(), '\\'.code.toByte(), 7, 10, 27, -1))
        assertEquals("a\\\"\\'\\\\\\a\\n\\033\\377", AppUtils.escapeBytes(bytes))
    }

    @Test
    fun convertsObjectsAndEntitiesToValues() {
        val obj = AppUtils.objectToValue(mapOf("s" to "x", "i" to 5, "l" to 6L, "b" to true, "list" to listOf(1.5, null), null to 1, 7 to "k")) as j_2
        assertEquals(listOf("s", "i", "l", "b", "list", "7"), obj.a.keys.toList())
        assertEquals(listOf("x", 5.0, 6.0, true), listOf((obj.a["s"] as p_2).a, num(obj.a["i"]!!), num(obj.a["l"]!!), (obj.a["b"] as d_2).a))
        val list = obj.a["list"] as a_2
        assertEquals(2, list.p())
        assertSame(m_2.d, list.q(1))
        fails<IllegalArgumentException> { AppUtils.objectToValue(1.5f) }

        assertSame(m_2.c, AppUtils.convertEntityToValue(null))
        assertSame(m_2.j, AppUtils.convertEntityToValue(l3_2(2, null, null, null, null, null)))
        assertTrue(num(AppUtils.convertEntityToValue(l3_2(3, null, null, null, null, null))).isNaN())
        val statement = AppUtils.convertEntityToValue(l3_2(5, "add", null, null, null, listOf(
            l3_2(3, null, null, 2.0, null, null), l3_2(4, null, null, null, true, null)))) as n_2
        assertEquals("add", statement.a)
        assertEquals(listOf(2.0, true), listOf(num(statement.b[0]), (statement.b[1] as d_2).a))
        fails<IllegalArgumentException> { AppUtils.convertEntityToValue(l3_2(1, null, null, null, null, null)) }
    }

    @Test
    fun readsAndWritesBundleValues() {
        val bundle = Bundle().apply { putString("name", "n") }
        assertEquals("d", AppUtils.getBundleValue(bundle, "missing", String::class.java, "d"))
        assertEquals("n", AppUtils.getBundleValue(bundle, "name", CharSequence::class.java, null))
        fails<IllegalStateException> { AppUtils.getBundleValue(bundle, "name", Long::class.javaObjectType, 0L) }
        AppUtils.putBundleValue(bundle, 5)
        assertEquals("5", bundle.getString("value"))
        AppUtils.putBundleValue(bundle, 5L)
        assertEquals(5L, bundle.getLong("value"))
    }

    @Test
    fun retriesARefusedCallWithClearedIdentity() {
        var calls = 0
        assertEquals("ok", AppUtils.callWithClearedIdentity { if (++calls == 1) throw SecurityException() else "ok" })
        assertEquals(2, calls)
    }

    @Test
    fun reducesAndFiltersArrays() {
        val exec = c_2()
        val add = fn { f_2(num(it[0]) + num(it[1])) }
        assertEquals(6.0, num(AppUtils.reduceArray(array(f_2(1.0), f_2(2.0), f_2(3.0)), exec, listOf(add), true)), 0.0)
        val concat = fn { p_2((it[0] as p_2).a + num(it[1]).toInt()) }
        val holey = array(f_2(1.0), null, f_2(3.0))
        assertEquals("31", (AppUtils.reduceArray(holey, exec, listOf(concat, p_2("")), false) as p_2).a)
        exec.a["add"] = add
        assertEquals(5.0, num(AppUtils.reduceArray(array(f_2(2.0)), exec, listOf(add, n_2("add", listOf(f_2(1.0), f_2(2.0)))), true)), 0.0)
        fails<IllegalStateException> { AppUtils.reduceArray(a_2(), exec, listOf(add), true) }
        fails<IllegalArgumentException> { AppUtils.reduceArray(a_2(), exec, listOf(p_2("x")), true) }
        fails<IllegalArgumentException> { AppUtils.reduceArray(a_2(), exec, listOf(add, add, add), true) }

        val kept = AppUtils.filterArray(array(f_2(1.0), null, f_2(3.0), f_2(4.0), f_2(0.0)), exec, fn { d_2(num(it[0]) > 2) }, null, true)
        assertEquals(listOf(2, 3), kept.t().asSequence().toList())
        val stopped = AppUtils.filterArray(array(f_2(3.0), f_2(1.0), f_2(4.0)), exec, fn { d_2(num(it[0]) > 2) }, false, null)
        assertEquals(listOf(0), stopped.t().asSequence().toList())
    }

    @Test
    fun typeChecks() {
        assertTrue(AppUtils.isPrimitiveType(5) && !AppUtils.isPrimitiveType(2) && AppUtils.isPrimaryType(7))
        assertEquals(listOf(true, false, false, true, true, false),
            listOf(5 to 6, 6 to 5, 4 to 4, 3 to 8, 2 to 1, 1 to 2).map { AppUtils.isConflictingType(it.first, it.second) })
    }

    @Test
    fun liveDataRunsItsBlock() {
        val block: suspend LiveDataScope<Int>.() -> Unit = { emit(42) }
        @Suppress("UNCHECKED_CAST")
        val data = AppUtils.liveDataWithTimeout(EmptyCoroutineContext, 0, block as Function2<Any?, Any?, Any?>, 2)
        var seen: Any? = null
        data.observeForever { seen = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(42, seen)
    }

    @Test
    fun filtersSessionFilesAndLimitsStreams() {
        val filter = PatternFileFilter.instance
        assertTrue(filter.accept(null, "5F3C2A1B0C4D-0001-ABCD-1234567890ABSessionEvent.cls"))
        assertFalse(filter.accept(File("."), "5F3C2A1B0C4D-0001-ABCD-1234567890A"))
        assertFalse(filter.accept(null, "crash.log"))
        val limited = LimitedInputStream(ByteArrayInputStream(ByteArray(10) { it.toByte() }), 4)
        assertEquals(listOf(0, 1, 2), limited.readNBytes(3).map { it.toInt() })
        assertEquals(1, limited.read(ByteArray(8), 0, 8))
        assertEquals(-1, limited.read())
    }
}
