package measurement;

/** Stands in for the measurement script's boolean value: null reads as false. */
public final class BooleanValue implements ScriptValue {
  public final boolean value;

  public BooleanValue(Boolean value) {
    this.value = value != null && value;
  }

  @Override public Boolean toBoolean() {
    return value;
  }
}
