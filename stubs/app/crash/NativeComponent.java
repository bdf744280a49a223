package crash;

/** Stands in for Crashlytics' native crash component (CrashlyticsNativeComponent): prepares a native session by its id. */
public interface NativeComponent {
  void prepareNativeSession(String sessionId);
}
