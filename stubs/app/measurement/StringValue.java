package measurement;

/** Stands in for the measurement script's string value: true unless empty. */
public final class StringValue implements ScriptValue {
  public final String value;

  public StringValue(String value) {
    if (value == null) throw new IllegalArgumentException("StringValue cannot be null.");
    this.value = value;
  }

  @Override public Boolean toBoolean() {
    return !value.isEmpty();
  }
}
