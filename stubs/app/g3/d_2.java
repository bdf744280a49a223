package g3;

/** Stands in for DataTransport's event store clean-up call as the files name it (i() = cleanUp). */
public interface d_2 {
  Object i();
}
