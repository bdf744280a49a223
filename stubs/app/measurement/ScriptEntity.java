package measurement;

import java.util.List;

/**
 * Stands in for the measurement SDK's typed script entity: getType() is the one-based type
 * (2 string, 3 number, 4 boolean, 5 statement), with the value of that type, or a statement's name
 * and children.
 */
public final class ScriptEntity {
  private final int type;
  private final String name;
  private final String string;
  private final Double number;
  private final Boolean bool;
  private final List<ScriptEntity> children;

  public ScriptEntity(int type, String name, String string, Double number, Boolean bool, List<ScriptEntity> children) {
    this.type = type;
    this.name = name;
    this.string = string;
    this.number = number;
    this.bool = bool;
    this.children = children;
  }

  public int getType() { return type; }
  public boolean hasString() { return string != null; }
  public String getString() { return string; }
  public boolean hasNumber() { return number != null; }
  public double getNumber() { return number; }
  public boolean hasBoolean() { return bool != null; }
  public boolean getBoolean() { return bool; }
  public List<ScriptEntity> getChildren() { return children; }
  public String getName() { return name; }
}
