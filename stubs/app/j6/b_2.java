package j6;

import java.util.concurrent.atomic.AtomicReference;

/** Stands in for Crashlytics' deferred proxy of the native crash component: holds the component once available. */
public final class b_2 {
  public final AtomicReference<a_2> b = new AtomicReference<>();
}
