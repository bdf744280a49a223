/*
 * Checks Picasso's decode-size arithmetic and the rule that a request handler result carries
 * exactly one of a bitmap or a source. createBitmapOptions supplies the options, and
 * calculateInSampleSize then fills inSampleSize from the requested and actual sizes.
 */
package com.squareup.picasso

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestHandlerTest {
    private val uri = Uri.parse("http://host/a.png")

    @Test
    fun sampleSizeFitsTheRequestedSize() {
        val inside = Request.Builder(uri).resize(1000, 1000).centerInside().build()
        val options = BaseRequestHandler.createBitmapOptions(inside)!!
        assertTrue(options.inJustDecodeBounds)
        // centerInside takes the larger ratio: 4000/1000 = 4 against 3000/1000 = 3 gives 4, and
        // the bounds-only flag is turned off for the real decode.
        BaseRequestHandler.calculateInSampleSize(1000, 1000, 4000, 3000, options, inside)
        assertEquals(4, options.inSampleSize)
        assertFalse(options.inJustDecodeBounds)

        val crop = Request.Builder(uri).resize(1000, 1000).centerCrop().build()
        val sizes = listOf(intArrayOf(1000, 1000, 4000, 3000), intArrayOf(300, 0, 1000, 10), intArrayOf(0, 300, 10, 1000), intArrayOf(2000, 2000, 1000, 1000))
        // With centerCrop the smaller ratio wins, so min(4, 3) = 3. A zero requested side uses the
        // other side alone, and 1000/300 rounds down to 3. A bitmap no larger than requested stays
        // at 1.
        assertEquals(listOf(3, 3, 3, 1), sizes.map { (w, h, bw, bh) -> BitmapFactory.Options().also { BaseRequestHandler.calculateInSampleSize(w, h, bw, bh, it, crop) }.inSampleSize })
        // A request with no resize gets no options at all.
        assertNull(BaseRequestHandler.createBitmapOptions(Request.Builder(uri).build()))
    }

    @Test
    fun resultHoldsEitherABitmapOrASource() {
        val source = Buffer()
        assertEquals(source, BaseRequestHandler.Result(source, Picasso.LoadedFrom.NETWORK).source)
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // Both a bitmap and a source, or neither, fails the constructor's assertion.
        assertThrows(AssertionError::class.java) { BaseRequestHandler.Result(bitmap, source, Picasso.LoadedFrom.DISK, 0) }
        assertThrows(AssertionError::class.java) { BaseRequestHandler.Result(null, null, Picasso.LoadedFrom.DISK, 0) }
    }
}
