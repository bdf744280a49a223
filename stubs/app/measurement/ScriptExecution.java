package measurement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the measurement script's execution (not served): evaluate() evaluates a value; a
 * statement runs the function bound to its name with its evaluated arguments, others are themselves.
 */
public final class ScriptExecution {
  public final Map<String, FunctionValue> functions = new HashMap<>();

  public ScriptValue evaluate(ScriptValue value) {
    if (!(value instanceof Statement)) return value;
    Statement statement = (Statement) value;
    FunctionValue function = functions.get(statement.name);
    if (function == null) throw new IllegalArgumentException("Command not supported: " + statement.name);
    List<ScriptValue> args = new ArrayList<>();
    for (ScriptValue arg : statement.args) args.add(evaluate(arg));
    return function.call(this, args);
  }
}
