package crash;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for Crashlytics' report persistence (CrashlyticsReportPersistence): the reports,
 * native reports and priority reports folders under one root, with its file listing helpers.
 */
public final class ReportPersistence {
  public final File reportsDirectory;
  public final File nativeReportsDirectory;
  public final File priorityReportsDirectory;

  public ReportPersistence(File root) {
    reportsDirectory = folder(root, "reports");
    nativeReportsDirectory = folder(root, "native-reports");
    priorityReportsDirectory = folder(root, "priority-reports");
  }

  private static File folder(File root, String name) {
    File dir = new File(root, name);
    dir.mkdirs();
    return dir;
  }

  /** The files of the folder that the filter accepts; none when the folder can't be listed. */
  public static List<File> getFilesInDirectory(File dir, FilenameFilter filter) {
    File[] files = dir.listFiles(filter);
    return files == null ? new ArrayList<>() : Arrays.asList(files);
  }

  /** All the lists joined in order. */
  @SafeVarargs
  public static ArrayList<File> combineReportFiles(List<File>... lists) {
    ArrayList<File> all = new ArrayList<>();
    for (List<File> list : lists) all.addAll(list);
    return all;
  }
}
