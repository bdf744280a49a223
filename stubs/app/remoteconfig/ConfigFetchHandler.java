package remoteconfig;

/** Stands in for Remote Config's ConfigFetchHandler (not served); FetchResponse is its fetch response, handed on as a finished Task. */
public final class ConfigFetchHandler {
  private ConfigFetchHandler() {}

  /** The fetch response; the files call none of its members. */
  public static final class FetchResponse {}
}
