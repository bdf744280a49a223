package h4;

/** Stands in for the measurement script's boolean value: null reads as false. */
public final class d_2 implements m_2 {
  public final boolean a;

  public d_2(Boolean value) {
    a = value != null && value;
  }

  @Override public Boolean l() {
    return a;
  }
}
