/*
 * Tests AppUtils helpers and two small I/O classes of this package. The script-value tests build
 * inputs with num, array and fn, and use fails to check only the type of the exception. The other
 * tests cover C-style byte escaping, Bundle access, a retry with cleared identity, type-code
 * checks, LiveData built with a timeout, a session-file name filter and a stream that stops after
 * a byte limit.
 */
package app.support

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LiveDataScope
import com.google.protobuf.ByteString
import java.io.ByteArrayInputStream
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext
import measurement.ArrayValue
import measurement.BooleanValue
import measurement.FunctionValue
import measurement.NumberValue
import measurement.ObjectValue
import measurement.ScriptEntity
import measurement.ScriptExecution
import measurement.ScriptValue
import measurement.Statement
import measurement.StringValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupportTest {
    private fun num(v: ScriptValue) = (v as NumberValue).value
    /**
     * A null value is passed to set as it stands; the reduce and filter tests show such slots are
     * skipped.
     */
    private fun array(vararg values: ScriptValue?) = ArrayValue().apply { values.forEachIndexed { i, v -> set(i, v) } }
    private fun fn(body: (List<ScriptValue>) -> ScriptValue) = object : FunctionValue() {
        override fun call(execution: ScriptExecution, args: List<ScriptValue>) = body(args)
    }
    /**
     * Also fails when the block returns normally, since the exception is then null.
     */
    private inline fun <reified T : Throwable> fails(block: () -> Unit) =
        assertTrue(runCatching(block).exceptionOrNull() is T)

    @Test
    fun escapesBytesLikeACLiteral() {
        val bytes = ByteString.copyFrom(byteArrayOf('a'.code.toByte(), '"'.code.toByte(), '\''.code.toByte(), '\\'.code.toByte(), 7, 10, 27, -1))
        // Plain bytes stay as they are, and quote, apostrophe and backslash get a backslash. 7 and
        // 10 become \\a and \\n, while others such as 27 and -1 (255) become three octal digits:
        // 033 and 377.
        assertEquals("a\\\"\\'\\\\\\a\\n\\033\\377", AppUtils.escapeBytes(bytes))
    }

    @Test
    fun convertsObjectsAndEntitiesToValues() {
        // Keys keep insertion order, the null key is dropped and 7 becomes "7". Ints and longs
        // both become doubles.
        val obj = AppUtils.objectToValue(mapOf("s" to "x", "i" to 5, "l" to 6L, "b" to true, "list" to listOf(1.5, null), null to 1, 7 to "k")) as ObjectValue
        assertEquals(listOf("s", "i", "l", "b", "list", "7"), obj.members.keys.toList())
        assertEquals(listOf("x", 5.0, 6.0, true), listOf((obj.members["s"] as StringValue).value, num(obj.members["i"]!!), num(obj.members["l"]!!), (obj.members["b"] as BooleanValue).value))
        val list = obj.members["list"] as ArrayValue
        assertEquals(2, list.size())
        // A null list element becomes the shared ScriptValue.NULL and still counts towards size.
        assertSame(ScriptValue.NULL, list.get(1))
        // Float is not an accepted type, so it is refused with IllegalArgumentException.
        fails<IllegalArgumentException> { AppUtils.objectToValue(1.5f) }

        assertSame(ScriptValue.UNDEFINED, AppUtils.convertEntityToValue(null))
        // With every other field null, code 2 gives the shared EMPTY_STRING and code 3 gives a NaN
        // number, while code 1 below is refused.
        assertSame(ScriptValue.EMPTY_STRING, AppUtils.convertEntityToValue(ScriptEntity(2, null, null, null, null, null)))
        assertTrue(num(AppUtils.convertEntityToValue(ScriptEntity(3, null, null, null, null, null))).isNaN())
        // Code 5 builds a Statement named by the second field, with the listed child entities
        // converted one by one as its arguments.
        val statement = AppUtils.convertEntityToValue(ScriptEntity(5, "add", null, null, null, listOf(
            ScriptEntity(3, null, null, 2.0, null, null), ScriptEntity(4, null, null, null, true, null)))) as Statement
        assertEquals("add", statement.name)
        assertEquals(listOf(2.0, true), listOf(num(statement.args[0]), (statement.args[1] as BooleanValue).value))
        fails<IllegalArgumentException> { AppUtils.convertEntityToValue(ScriptEntity(1, null, null, null, null, null)) }
    }

    @Test
    fun readsAndWritesBundleValues() {
        val bundle = Bundle().apply { putString("name", "n") }
        // A missing key gives the default. A present value must be an instance of the requested
        // class, so a String passes as CharSequence but asking for Long throws
        // IllegalStateException.
        assertEquals("d", AppUtils.getBundleValue(bundle, "missing", String::class.java, "d"))
        assertEquals("n", AppUtils.getBundleValue(bundle, "name", CharSequence::class.java, null))
        fails<IllegalStateException> { AppUtils.getBundleValue(bundle, "name", Long::class.javaObjectType, 0L) }
        // Both calls store under the key "value": an Int as its string, a Long as a long.
        AppUtils.putBundleValue(bundle, 5)
        assertEquals("5", bundle.getString("value"))
        AppUtils.putBundleValue(bundle, 5L)
        assertEquals(5L, bundle.getLong("value"))
    }

    @Test
    fun retriesARefusedCallWithClearedIdentity() {
        var calls = 0
        // The first call throws SecurityException; the helper runs the block again and returns
        // that result, so it runs exactly twice.
        assertEquals("ok", AppUtils.callWithClearedIdentity { if (++calls == 1) throw SecurityException() else "ok" })
        assertEquals(2, calls)
    }

    @Test
    fun reducesAndFiltersArrays() {
        val exec = ScriptExecution()
        val add = fn { NumberValue(num(it[0]) + num(it[1])) }
        // With no initial value, the first element starts the sum: 1 + 2 + 3 = 6.
        assertEquals(6.0, num(AppUtils.reduceArray(array(NumberValue(1.0), NumberValue(2.0), NumberValue(3.0)), exec, listOf(add), true)), 0.0)
        val concat = fn { StringValue((it[0] as StringValue).value + num(it[1]).toInt()) }
        val holey = array(NumberValue(1.0), null, NumberValue(3.0))
        // With false the walk runs from the end and skips the hole: "" + 3 gives "3", then + 1
        // gives "31".
        assertEquals("31", (AppUtils.reduceArray(holey, exec, listOf(concat, StringValue("")), false) as StringValue).value)
        exec.functions["add"] = add
        // The initial value may be a Statement, evaluated through exec.functions: add(1, 2) = 3,
        // then 3 + 2 = 5.
        assertEquals(5.0, num(AppUtils.reduceArray(array(NumberValue(2.0)), exec, listOf(add, Statement("add", listOf(NumberValue(1.0), NumberValue(2.0)))), true)), 0.0)
        // An empty array with no initial value throws IllegalStateException. A non-function
        // callback or more than two arguments throws IllegalArgumentException.
        fails<IllegalStateException> { AppUtils.reduceArray(ArrayValue(), exec, listOf(add), true) }
        fails<IllegalArgumentException> { AppUtils.reduceArray(ArrayValue(), exec, listOf(StringValue("x")), true) }
        fails<IllegalArgumentException> { AppUtils.reduceArray(ArrayValue(), exec, listOf(add, add, add), true) }

        // The result keeps the original indices: 3 at index 2 and 4 at index 3 pass, and the hole
        // at index 1 is skipped.
        val kept = AppUtils.filterArray(array(NumberValue(1.0), null, NumberValue(3.0), NumberValue(4.0), NumberValue(0.0)), exec, fn { BooleanValue(num(it[0]) > 2) }, null, true)
        assertEquals(listOf(2, 3), kept.indices().asSequence().toList())
        // Filtering stops at the first rejected element (1 at index 1), so 4 is not kept even
        // though it passes.
        val stopped = AppUtils.filterArray(array(NumberValue(3.0), NumberValue(1.0), NumberValue(4.0)), exec, fn { BooleanValue(num(it[0]) > 2) }, false, null)
        assertEquals(listOf(0), stopped.indices().asSequence().toList())
    }

    @Test
    fun typeChecks() {
        assertTrue(AppUtils.isPrimitiveType(5) && !AppUtils.isPrimitiveType(2) && AppUtils.isPrimaryType(7))
        // The check is not symmetric: (5, 6) conflicts but (6, 5) does not, and (4, 4) does not
        // conflict.
        assertEquals(listOf(true, false, false, true, true, false),
            listOf(5 to 6, 6 to 5, 4 to 4, 3 to 8, 2 to 1, 1 to 2).map { AppUtils.isConflictingType(it.first, it.second) })
    }

    @Test
    fun liveDataRunsItsBlock() {
        val block: suspend LiveDataScope<Int>.() -> Unit = { emit(42) }
        @Suppress("UNCHECKED_CAST")
        val data = AppUtils.liveDataWithTimeout(EmptyCoroutineContext, 0, block as Function2<Any?, Any?, Any?>, 2)
        var seen: Any? = null
        // observeForever makes the LiveData active, which starts the block; idling the main looper
        // lets the emitted 42 reach the observer.
        data.observeForever { seen = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(42, seen)
    }

    @Test
    fun filtersSessionFilesAndLimitsStreams() {
        val filter = PatternFileFilter.instance
        // Only the name is checked, so the directory may be null. The rejected name is the
        // accepted one cut short inside the identifier, with no suffix.
        assertTrue(filter.accept(null, "5F3C2A1B0C4D-0001-ABCD-1234567890ABSessionEvent.cls"))
        assertFalse(filter.accept(File("."), "5F3C2A1B0C4D-0001-ABCD-1234567890A"))
        assertFalse(filter.accept(null, "crash.log"))
        // After 3 of the 4 allowed bytes, a read asking for 8 gets only 1. Then read returns -1
        // even though the source still holds 6 bytes.
        val limited = LimitedInputStream(ByteArrayInputStream(ByteArray(10) { it.toByte() }), 4)
        assertEquals(listOf(0, 1, 2), limited.readNBytes(3).map { it.toInt() })
        assertEquals(1, limited.read(ByteArray(8), 0, 8))
        assertEquals(-1, limited.read())
    }
}
