package h4;

/**
 * Stands in for the measurement SDK's script value (not served): l() is its truth value; c is
 * undefined, d is null and j the empty string.
 */
public interface m_2 {
  m_2 c = () -> false;
  m_2 d = () -> false;
  m_2 j = new p_2("");

  Boolean l();
}
