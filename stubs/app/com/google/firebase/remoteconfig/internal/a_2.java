package com.google.firebase.remoteconfig.internal;

/** Stands in for Remote Config's fetch handler (not served); a_3 is its fetch response, handed on as a finished Task. */
public final class a_2 {
  private a_2() {}

  /** The fetch response; the files call none of its members. */
  public static final class a_3 {}
}
