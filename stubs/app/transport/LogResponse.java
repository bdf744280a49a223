package transport;

/** Stands in for CCT's LogResponse: the wait in milliseconds before the next request. */
public final class LogResponse {
  public final long nextRequestWaitMillis;

  public LogResponse(long nextRequestWaitMillis) {
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }
}
