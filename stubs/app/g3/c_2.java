package g3;

/** Stands in for DataTransport's client-health metrics store call as the files name it (c()). */
public interface c_2 {
  Object c();
}
