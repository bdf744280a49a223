/*
 * Wraps one analytics service and forwards every interface call to it. The constructor rejects a
 * null service, so every later call can use the wrapped service without checking it. Each method
 * passes its arguments through unchanged and returns the wrapped service's result as it is. The
 * class and all of its methods are final, so subclasses cannot change this forwarding.
 */
package analytics.proxy;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import measurement.AnalyticsService;

public final class AnalyticsServiceDelegate extends AbstractAnalyticsService {

    /**
     * Set once in the constructor and never reassigned; every overridden method sends its call
     * here.
     */
    public final AnalyticsService delegate;
    public AnalyticsServiceDelegate(AnalyticsService service) {
        super();
        // A null service throws NullPointerException with the message "null reference" at
        // construction, not later at the first forwarded call.
        Objects.requireNonNull(service, "null reference");
        this.delegate = service;
    }

    @Override // measurement.AnalyticsService
    public final void beginExposure(String adUnitId) {
        // Exposure start and end are forwarded separately; any pairing between them is left to the
        // wrapped service.
        this.delegate.beginExposure(adUnitId);
    }

    @Override // measurement.AnalyticsService
    public final long generateEventId() {
        return this.delegate.generateEventId();
    }

    @Override // measurement.AnalyticsService
    public final Map<String, Object> getUserProperties(String origin, String namePrefix, boolean includeInternal) {
        // The returned map is whatever the wrapped service gives back; this class makes no copy of
        // it.
        return this.delegate.getUserProperties(origin, namePrefix, includeInternal);
    }

    @Override // measurement.AnalyticsService
    public final void endExposure(String adUnitId) {
        this.delegate.endExposure(adUnitId);
    }

    @Override // measurement.AnalyticsService
    public final int getMaxUserProperties(String origin) {
        return this.delegate.getMaxUserProperties(origin);
    }

    @Override // measurement.AnalyticsService
    public final String getScreenName() {
        return this.delegate.getScreenName();
    }

    @Override // measurement.AnalyticsService
    public final void setConditionalProperty(Bundle property) {
        this.delegate.setConditionalProperty(property);
    }

    @Override // measurement.AnalyticsService
    public final String getScreenClass() {
        return this.delegate.getScreenClass();
    }

    @Override // measurement.AnalyticsService
    public final String getAppId() {
        return this.delegate.getAppId();
    }

    @Override // measurement.AnalyticsService
    public final void logEvent(String origin, String name, Bundle params) {
        this.delegate.logEvent(origin, name, params);
    }

    @Override // measurement.AnalyticsService
    public final String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    @Override // measurement.AnalyticsService
    public final void clearConditionalProperty(String name, String origin, Bundle params) {
        this.delegate.clearConditionalProperty(name, origin, params);
    }

    @Override // measurement.AnalyticsService
    public final List<Bundle> getConditionalProperties(String origin, String namePrefix) {
        // Like the other getters, this adds no filtering of its own beyond what the wrapped
        // service applies to origin and namePrefix.
        return this.delegate.getConditionalProperties(origin, namePrefix);
    }
}
