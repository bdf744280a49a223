package com.google.firebase;

/** Stands in for firebase-common's registrar (not served): safeValue() makes a value safe for a user-agent entry. */
public final class FirebaseCommonRegistrar {
  private FirebaseCommonRegistrar() {}

  public static String safeValue(String value) {
    return value.replace(' ', '_').replace('/', '_');
  }
}
