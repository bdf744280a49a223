package measurement;

import java.util.List;

/** Stands in for the measurement script's statement: a command name and its argument values. */
public final class Statement implements ScriptValue {
  public final String name;
  public final List<ScriptValue> args;

  public Statement(String name, List<ScriptValue> args) {
    this.name = name;
    this.args = args;
  }

  @Override public Boolean toBoolean() {
    return true;
  }
}
