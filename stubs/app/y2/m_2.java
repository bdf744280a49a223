package y2;

/** Stands in for CCT's LogResponse: the wait in milliseconds before the next request. */
public final class m_2 {
  public final long a;

  public m_2(long nextRequestWaitMillis) {
    a = nextRequestWaitMillis;
  }
}
