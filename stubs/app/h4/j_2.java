package h4;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stands in for the measurement script's object value: named members; o() sets one, a null value removes it. */
public final class j_2 implements m_2 {
  public final Map<String, m_2> a = new LinkedHashMap<>();

  public void o(String key, m_2 value) {
    if (value == null) a.remove(key); else a.put(key, value);
  }

  @Override public Boolean l() {
    return true;
  }
}
