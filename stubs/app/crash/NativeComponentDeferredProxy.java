package crash;

import java.util.concurrent.atomic.AtomicReference;

/** Stands in for Crashlytics' deferred proxy of the native crash component: holds the component once available. */
public final class NativeComponentDeferredProxy {
  public final AtomicReference<NativeComponent> availableNativeComponent = new AtomicReference<>();
}
