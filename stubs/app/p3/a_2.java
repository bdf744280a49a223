package p3;

import java.util.List;

/** Stands in for the measurement script's argument count checks: F at least, H at most. */
public final class a_2 {
  private a_2() {}

  public static void F(String operation, int count, List<?> args) {
    if (args.size() < count) {
      throw new IllegalArgumentException(String.format("%s operation requires at least %s parameters found %s", operation, count, args.size()));
    }
  }

  public static void H(String operation, int count, List<?> args) {
    if (args.size() > count) {
      throw new IllegalArgumentException(String.format("%s operation requires at most %s parameters found %s", operation, count, args.size()));
    }
  }
}
