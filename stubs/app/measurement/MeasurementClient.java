package measurement;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the measurement SDK's client (not served): its executor, the user id it
 * records, logged events, conditional user properties, the current screen and ad exposures, kept
 * in memory.
 */
public final class MeasurementClient implements AnalyticsService {
  public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
    Thread t = new Thread(r, "measurement");
    t.setDaemon(true);
    return t;
  });
  /** The user id set on the executor by SetUserIdTask. */
  public volatile String userId;
  /**
   * Logged events only collect in this in-memory list. The SDK's client passes them to the
   * measurement service for upload to Google Analytics.
   */
  private final List<Bundle> events = new ArrayList<>();
  private final Map<String, Bundle> properties = new LinkedHashMap<>();
  private final Map<String, Long> exposures = new HashMap<>();
  private final AtomicLong eventIds = new AtomicLong(System.nanoTime());
  private final String appId;
  private final String appInstanceId = UUID.randomUUID().toString();
  private String screenName;
  private String screenClass;

  public MeasurementClient(String appId) {
    this.appId = appId;
  }

  @Override public synchronized void beginExposure(String adUnitId) {
    exposures.put(adUnitId, SystemClock.elapsedRealtime());
  }

  /** Ends an exposure and logs it as an ad_exposure event with its length. */
  @Override public synchronized void endExposure(String adUnitId) {
    Long start = exposures.remove(adUnitId);
    if (start == null) return;
    Bundle params = new Bundle();
    params.putString("ad_unit_id", adUnitId);
    params.putLong("exposure_time", SystemClock.elapsedRealtime() - start);
    logEvent("app", "ad_exposure", params);
  }

  @Override public long generateEventId() {
    return eventIds.incrementAndGet();
  }

  @Override public synchronized Map<String, Object> getUserProperties(String origin, String namePrefix, boolean includeInternal) {
    Map<String, Object> out = new HashMap<>();
    for (Bundle p : matching(origin, namePrefix)) {
      String name = p.getString("name");
      if (includeInternal || !name.startsWith("_")) out.put(name, p.get("value"));
    }
    return out;
  }

  @Override public int getMaxUserProperties(String origin) {
    return 25;
  }

  @Override public synchronized String getScreenName() {
    return screenName;
  }

  @Override public synchronized String getScreenClass() {
    return screenClass;
  }

  @Override public synchronized void setConditionalProperty(Bundle property) {
    String name = property.getString("name");
    if (name == null || name.isEmpty()) throw new IllegalArgumentException("Conditional user property needs a name");
    properties.put(name, new Bundle(property));
  }

  @Override public String getAppId() {
    return appId;
  }

  /** Records the event; a screen_view event also sets the current screen. */
  @Override public synchronized void logEvent(String origin, String name, Bundle params) {
    Bundle event = params == null ? new Bundle() : new Bundle(params);
    event.putString("_o", origin);
    event.putString("_n", name);
    events.add(event);
    if ("screen_view".equals(name) && params != null) {
      screenName = params.getString("screen_name");
      screenClass = params.getString("screen_class");
    }
  }

  @Override public String getAppInstanceId() {
    return appInstanceId;
  }

  @Override public synchronized void clearConditionalProperty(String name, String origin, Bundle params) {
    Bundle p = properties.get(name);
    if (p != null && (origin == null || origin.equals(p.getString("origin")))) properties.remove(name);
  }

  @Override public synchronized List<Bundle> getConditionalProperties(String origin, String namePrefix) {
    List<Bundle> out = new ArrayList<>();
    for (Bundle p : matching(origin, namePrefix)) out.add(new Bundle(p));
    return out;
  }

  private List<Bundle> matching(String origin, String namePrefix) {
    List<Bundle> out = new ArrayList<>();
    for (Bundle p : properties.values()) {
      boolean originOk = origin == null || origin.equals(p.getString("origin"));
      if (originOk && (namePrefix == null || p.getString("name").startsWith(namePrefix))) out.add(p);
    }
    return out;
  }
}
