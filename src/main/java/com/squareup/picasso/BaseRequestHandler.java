/*
 * Abstract image request handler: a subclass says which requests it takes and loads each into a
 * Result holding either a decoded bitmap or a raw source. The static helpers prepare decoding:
 * createBitmapOptions turns on a bounds-only decode when the request has a size, that decode fills
 * outWidth and outHeight, then calculateInSampleSize picks a sample size and clears the bounds
 * flag so the same options decode the pixels.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.Objects;

import okio.Source;

/**
 * Base type with two abstract operations and two hooks, getRetryCount() and shouldRetry(), that
 * return fixed defaults unless overridden.
 */
public abstract class BaseRequestHandler {

  public abstract boolean canHandleRequest(Request data);

  public abstract Result load(Request request, int networkPolicy) throws IOException;

  public int getRetryCount() {
    return 0;
  }

  /**
   * Returns false whatever the airplane mode or network info, unless a subclass overrides it.
   */
  public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
    return false;
  }

  public static final class Result {
    public final Bitmap bitmap;
    public final Source source;
    public final Picasso.LoadedFrom loadedFrom;
    public final int exifOrientation;

    /**
     * For a raw stream: the bitmap is null and exifOrientation is 0, and a null source fails here
     * with the message source == null before the main constructor runs.
     */
    public Result(Source source, Picasso.LoadedFrom loadedFrom) {
      this(null, Objects.requireNonNull(source, "source == null"), loadedFrom, 0);
    }

    public Result(Bitmap bitmap, Source source, Picasso.LoadedFrom loadedFrom, int exifOrientation) {
      // Exactly one of bitmap and source may be set; both set or both null fails. The source-only
      // constructor always passes a null bitmap, so it can only fail on its own null check.
      if ((bitmap != null) == (source != null)) {
        throw new AssertionError();
      }
      this.bitmap = bitmap;
      this.source = source;
      // loadedFrom is required by both constructors; a null fails with the message loadedFrom ==
      // null.
      this.loadedFrom = Objects.requireNonNull(loadedFrom, "loadedFrom == null");
      this.exifOrientation = exifOrientation;
    }
  }

  // Computes inSampleSize from the requested size and the original size
  public static void calculateInSampleSize(int reqWidth, int reqHeight, int width, int height,
                       BitmapFactory.Options options, Request request) {
    // Stays 1, meaning full size, when the image already fits inside the requested size in both
    // dimensions.
    int sampleSize = 1;
    if (height > reqHeight || width > reqWidth) {

      final int heightRatio;
      final int widthRatio;
      // A zero requested height scales by width alone, e.g. width 1000 and reqWidth 300 give
      // floor(3.33) = 3.
      if (reqHeight == 0) {
        sampleSize = (int) Math.floor((float) width / (float) reqWidth);
      } else if (reqWidth == 0) {
        // Likewise a zero requested width scales by height alone, e.g. height 2400 and reqHeight
        // 800 give 3.
        sampleSize = (int) Math.floor((float) height / (float) reqHeight);
      } else {
        heightRatio = (int) Math.floor((float) height / (float) reqHeight);  // original height / target height
        widthRatio = (int) Math.floor((float) width / (float) reqWidth);  // original width / target width
        // For 4000x3000 into 1000x1000 the ratios are 3 and 4: centerInside picks 4 (1000x750, inside both
        // bounds), otherwise 3 (1333x1000, never below the request).
        sampleSize = request.centerInside ? Math.max(heightRatio, widthRatio) : Math.min(heightRatio, widthRatio);
      }
    }
    // BitmapFactory divides each side by inSampleSize, rounding it down to a power of two, so 3
    // decodes like 2.
    options.inSampleSize = sampleSize;
    // Cleared so the next decode with these options returns pixels, not just bounds.
    options.inJustDecodeBounds = false;
  }

  /**
   * Reads outWidth and outHeight, so a bounds-only decode must have filled them; if both are still
   * 0 the sample size stays 1.
   */
  public static void calculateInSampleSize(int reqWidth, int reqHeight,
                       BitmapFactory.Options options, Request request) {
    calculateInSampleSize(reqWidth, reqHeight, options.outWidth, options.outHeight, options,
        request);
  }

  /**
   * Returns null when none of bounds, config or purgeable is requested, so callers must accept null
   * options.
   */
  public static BitmapFactory.Options createBitmapOptions(Request data) {
    // A request with a target size first decodes only the bounds, which the sample-size step then
    // reads.
    final boolean justBounds = data.hasSize();
    final boolean hasConfig = data.config != null;
    BitmapFactory.Options options = null;

    if (justBounds || hasConfig || data.purgeable) {
      options = new BitmapFactory.Options();
      options.inJustDecodeBounds = justBounds;
      // Both purge flags follow the request's purgeable setting together.
      options.inInputShareable = data.purgeable;
      options.inPurgeable = data.purgeable;
      // Set only when the request names a config; otherwise the decoder keeps its default.
      if (hasConfig) {
        options.inPreferredConfig = data.config;
      }
    }
    return options;
  }
}
