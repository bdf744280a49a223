package h4;

/** Stands in for the measurement script's number value: null reads as NaN; true unless NaN or zero. */
public final class f_2 implements m_2 {
  public final Double a;

  public f_2(Double value) {
    a = value == null ? Double.NaN : value;
  }

  @Override public Boolean l() {
    return !a.isNaN() && a != 0;
  }
}
