package h4;

/** Stands in for the measurement script's control value (break, continue or return), which is no data. */
public final class e_2 implements m_2 {
  public final String a;

  public e_2(String control) {
    a = control;
  }

  @Override public Boolean l() {
    throw new IllegalStateException("Control is not a value: " + a);
  }
}
