package h4;

import java.util.List;

/**
 * Stands in for the measurement SDK's typed script entity: B() is the one-based type (2 string,
 * 3 number, 4 boolean, 5 statement), with the value of that type, or a statement's name and children.
 */
public final class l3_2 {
  private final int type;
  private final String name;
  private final String string;
  private final Double number;
  private final Boolean bool;
  private final List<l3_2> children;

  public l3_2(int type, String name, String string, Double number, Boolean bool, List<l3_2> children) {
    this.type = type;
    this.name = name;
    this.string = string;
    this.number = number;
    this.bool = bool;
    this.children = children;
  }

  public int B() { return type; }
  public boolean A() { return string != null; }
  public String v() { return string; }
  public boolean z() { return number != null; }
  public double s() { return number; }
  public boolean y() { return bool != null; }
  public boolean x() { return bool; }
  public List<l3_2> w() { return children; }
  public String u() { return name; }
}
