package com.google.firebase.analytics;

import android.content.Context;

import h4.j1_2;

/** Stands in for Firebase Analytics (not served): one instance per application around the measurement client a. */
public final class FirebaseAnalytics {
  private static FirebaseAnalytics instance;
  private final Context app;
  public final j1_2 a;

  private FirebaseAnalytics(Context app) {
    this.app = app;
    a = new j1_2(app.getPackageName());
  }

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    Context app = context.getApplicationContext();
    if (instance == null || instance.app != app) instance = new FirebaseAnalytics(app);
    return instance;
  }
}
