package j6;

/** Stands in for Crashlytics' native crash component (CrashlyticsNativeComponent): takes a session's name. */
public interface a_2 {
  void a(String name);
}
