package measurement;

/** Stands in for the measurement script's control value (break, continue or return), which is no data. */
public final class ControlValue implements ScriptValue {
  public final String control;

  public ControlValue(String control) {
    this.control = control;
  }

  @Override public Boolean toBoolean() {
    throw new IllegalStateException("Control is not a value: " + control);
  }
}
