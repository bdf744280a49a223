package h4;

import java.util.List;

import r.c_2;

/** Stands in for the measurement script's callable value: a() runs it in an execution with argument values. */
public abstract class g_2 implements m_2 {
  public abstract m_2 a(c_2 execution, List<m_2> args);

  @Override public Boolean l() {
    return true;
  }
}
