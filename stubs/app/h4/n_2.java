package h4;

import java.util.List;

/** Stands in for the measurement script's statement: a command name and its argument values. */
public final class n_2 implements m_2 {
  public final String a;
  public final List<m_2> b;

  public n_2(String name, List<m_2> args) {
    a = name;
    b = args;
  }

  @Override public Boolean l() {
    return true;
  }
}
