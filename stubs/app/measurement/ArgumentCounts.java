package measurement;

import java.util.List;

/** Stands in for the measurement script's argument count checks: requireAtLeast and requireAtMost. */
public final class ArgumentCounts {
  private ArgumentCounts() {}

  public static void requireAtLeast(String operation, int count, List<?> args) {
    if (args.size() < count) {
      throw new IllegalArgumentException(String.format("%s operation requires at least %s parameters found %s", operation, count, args.size()));
    }
  }

  public static void requireAtMost(String operation, int count, List<?> args) {
    if (args.size() > count) {
      throw new IllegalArgumentException(String.format("%s operation requires at most %s parameters found %s", operation, count, args.size()));
    }
  }
}
