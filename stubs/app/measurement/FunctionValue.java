package measurement;

import java.util.List;

/** Stands in for the measurement script's callable value: call() runs it in an execution with argument values. */
public abstract class FunctionValue implements ScriptValue {
  public abstract ScriptValue call(ScriptExecution execution, List<ScriptValue> args);

  @Override public Boolean toBoolean() {
    return true;
  }
}
