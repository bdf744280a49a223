package h4;

/** Stands in for the measurement client's user-id task: action 0 records the user id on the client. */
public final class x0_2 implements Runnable {
  private final j1_2 client;
  private final String value;
  private final int action;

  public x0_2(j1_2 client, String value, int action) {
    this.client = client;
    this.value = value;
    this.action = action;
  }

  @Override
  public void run() {
    if (action != 0) throw new IllegalStateException("Unknown measurement action " + action);
    client.userId = value;
  }
}
