package com.google.firebase.analytics;

import android.content.Context;

import measurement.MeasurementClient;

/** Stands in for Firebase Analytics (not served): one instance per application around its measurement client. */
public final class FirebaseAnalytics {
  private static FirebaseAnalytics instance;
  private final Context app;
  public final MeasurementClient client;

  private FirebaseAnalytics(Context app) {
    this.app = app;
    client = new MeasurementClient(app.getPackageName());
  }

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    Context app = context.getApplicationContext();
    // Another application context replaces the instance here; Firebase Analytics keeps its first.
    if (instance == null || instance.app != app) instance = new FirebaseAnalytics(app);
    return instance;
  }
}
