package measurement;

/** Stands in for the measurement script's number value: null reads as NaN; true unless NaN or zero. */
public final class NumberValue implements ScriptValue {
  public final Double value;

  public NumberValue(Double value) {
    this.value = value == null ? Double.NaN : value;
  }

  @Override public Boolean toBoolean() {
    return !value.isNaN() && value != 0;
  }
}
