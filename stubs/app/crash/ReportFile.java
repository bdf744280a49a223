package crash;

/** Stands in for Crashlytics' report file entry (FilesPayload.File): a name and its bytes. */
public final class ReportFile {
  public final String filename;
  public final byte[] contents;

  public ReportFile(String filename, byte[] contents) {
    this.filename = filename;
    this.contents = contents;
  }
}
