package r6;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for Crashlytics' report persistence folders: reports (c), native reports (d) and
 * priority reports (e) under one root, with its file listing helpers.
 */
public final class e_2 {
  public final File c;
  public final File d;
  public final File e;

  public e_2(File root) {
    c = folder(root, "reports");
    d = folder(root, "native-reports");
    e = folder(root, "priority-reports");
  }

  private static File folder(File root, String name) {
    File dir = new File(root, name);
    dir.mkdirs();
    return dir;
  }

  /** The files of the folder that the filter accepts; none when the folder can't be listed. */
  public static List<File> e(File dir, FilenameFilter filter) {
    File[] files = dir.listFiles(filter);
    return files == null ? new ArrayList<>() : Arrays.asList(files);
  }

  /** All the lists joined in order. */
  @SafeVarargs
  public static ArrayList<File> a(List<File>... lists) {
    ArrayList<File> all = new ArrayList<>();
    for (List<File> list : lists) all.addAll(list);
    return all;
  }
}
