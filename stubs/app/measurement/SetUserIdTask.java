package measurement;

/** Stands in for the measurement client's user-id task: action 0 records the user id on the client. */
public final class SetUserIdTask implements Runnable {
  private final MeasurementClient client;
  private final String userId;
  private final int action;

  public SetUserIdTask(MeasurementClient client, String userId, int action) {
    this.client = client;
    this.userId = userId;
    this.action = action;
  }

  @Override
  public void run() {
    if (action != 0) throw new IllegalStateException("Unknown measurement action " + action);
    client.userId = userId;
  }
}
