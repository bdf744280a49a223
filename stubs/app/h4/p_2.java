package h4;

/** Stands in for the measurement script's string value: true unless empty. */
public final class p_2 implements m_2 {
  public final String a;

  public p_2(String value) {
    if (value == null) throw new IllegalArgumentException("StringValue cannot be null.");
    a = value;
  }

  @Override public Boolean l() {
    return !a.isEmpty();
  }
}
