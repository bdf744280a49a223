package measurement;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stands in for the measurement script's object value: named members; set() sets one, a null value removes it. */
public final class ObjectValue implements ScriptValue {
  public final Map<String, ScriptValue> members = new LinkedHashMap<>();

  public void set(String key, ScriptValue value) {
    if (value == null) members.remove(key); else members.put(key, value);
  }

  @Override public Boolean toBoolean() {
    return true;
  }
}
