package r;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import h4.g_2;
import h4.m_2;
import h4.n_2;

/**
 * Stands in for the measurement script's execution (not served): j() evaluates a value; a
 * statement runs the function bound to its name with its evaluated arguments, others are themselves.
 */
public final class c_2 {
  public final Map<String, g_2> a = new HashMap<>();

  public m_2 j(m_2 value) {
    if (!(value instanceof n_2)) return value;
    n_2 statement = (n_2) value;
    g_2 function = a.get(statement.a);
    if (function == null) throw new IllegalArgumentException("Command not supported: " + statement.a);
    List<m_2> args = new ArrayList<>();
    for (m_2 arg : statement.b) args.add(j(arg));
    return function.a(this, args);
  }
}
