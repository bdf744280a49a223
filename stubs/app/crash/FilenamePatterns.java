package crash;

import java.util.regex.Pattern;

/**
 * Stands in for Crashlytics' session file name pattern: a file of any session in the report
 * folders, whose name starts with the session id (groups of 12, 4, 4 and 12 letters or digits).
 */
public final class FilenamePatterns {
  public static final Pattern NAME_PATTERN =
      Pattern.compile("([\\dA-Za-z]{12}-[\\dA-Za-z]{4}-[\\dA-Za-z]{4}-[\\dA-Za-z]{12}).*");

  private FilenamePatterns() {}
}
