package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** Stands in for the measurement SDK's service interface (AppMeasurementSdk's calls) that the analytics proxy forwards. */
public interface AnalyticsService {
  void beginExposure(String adUnitId);

  long generateEventId();

  Map<String, Object> getUserProperties(String origin, String namePrefix, boolean includeInternal);

  void endExposure(String adUnitId);

  int getMaxUserProperties(String origin);

  String getScreenName();

  void setConditionalProperty(Bundle property);

  String getScreenClass();

  String getAppId();

  void logEvent(String origin, String name, Bundle params);

  String getAppInstanceId();

  void clearConditionalProperty(String name, String origin, Bundle params);

  List<Bundle> getConditionalProperties(String origin, String namePrefix);
}
