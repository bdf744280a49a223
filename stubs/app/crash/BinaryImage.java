package crash;

/** Stands in for Crashlytics' binary image entry: a loaded library's address, size, name and optional uuid (kept as its bytes). */
public final class BinaryImage {
  public final long baseAddress;
  public final long size;
  public final String name;
  public final byte[] uuid;

  public BinaryImage(long baseAddress, long size, String name, String uuid) {
    this.baseAddress = baseAddress;
    this.size = size;
    this.name = name;
    this.uuid = uuid == null ? null : uuid.getBytes(CrashReport.CHARSET);
  }
}
