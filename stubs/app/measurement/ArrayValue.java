package measurement;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Stands in for the measurement script's array value (not served): elements by index, holes
 * allowed; size(), get() (undefined for a hole), set() (null makes a hole), has(), indices().
 */
public final class ArrayValue implements ScriptValue {
  private final SortedMap<Integer, ScriptValue> elements = new TreeMap<>();
  private int size;

  public int size() {
    return size;
  }

  public ScriptValue get(int index) {
    ScriptValue value = elements.get(index);
    return value == null ? ScriptValue.UNDEFINED : value;
  }

  public void set(int index, ScriptValue value) {
    if (index < 0) throw new IndexOutOfBoundsException("Out of bounds index: " + index);
    if (value == null) elements.remove(index); else elements.put(index, value);
    size = Math.max(size, index + 1);
  }

  public boolean has(int index) {
    return elements.containsKey(index);
  }

  public Iterator<Integer> indices() {
    return elements.keySet().iterator();
  }

  @Override public Boolean toBoolean() {
    return true;
  }
}
