package measurement;

/**
 * Stands in for the measurement SDK's script value (not served): toBoolean() is its truth value;
 * UNDEFINED, NULL and EMPTY_STRING are the shared undefined, null and empty-string values.
 */
public interface ScriptValue {
  ScriptValue UNDEFINED = () -> false;
  ScriptValue NULL = () -> false;
  ScriptValue EMPTY_STRING = new StringValue("");

  Boolean toBoolean();
}
