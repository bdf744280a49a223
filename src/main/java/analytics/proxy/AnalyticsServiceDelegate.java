package analytics.proxy;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import measurement.AnalyticsService;

/**
 * Forwards every AnalyticsService call unchanged to the wrapped service, with no checks, caching
 * or conversion of its own.
 */
public final class AnalyticsServiceDelegate extends AbstractAnalyticsService {

    public final AnalyticsService delegate;
    public AnalyticsServiceDelegate(AnalyticsService service) {
        super();
        // A null service fails here with NullPointerException, so the forwarding methods never
        // need a null check.
        Objects.requireNonNull(service, "null reference");
        this.delegate = service;
    }

    @Override // measurement.AnalyticsService
    public final void beginExposure(String s) {
        this.delegate.beginExposure(s);
    }

    @Override // measurement.AnalyticsService
    public final long generateEventId() {
        return this.delegate.generateEventId();
    }

    @Override // measurement.AnalyticsService
    public final Map<String, Object> getUserProperties(String s, String s2, boolean z) {
        return this.delegate.getUserProperties(s, s2, z);
    }

    @Override // measurement.AnalyticsService
    public final void endExposure(String s) {
        this.delegate.endExposure(s);
    }

    @Override // measurement.AnalyticsService
    public final int getMaxUserProperties(String s) {
        return this.delegate.getMaxUserProperties(s);
    }

    @Override // measurement.AnalyticsService
    public final String getScreenName() {
        return this.delegate.getScreenName();
    }

    @Override // measurement.AnalyticsService
    public final void setConditionalProperty(Bundle bundle) {
        this.delegate.setConditionalProperty(bundle);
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
    public final void logEvent(String s, String s2, Bundle bundle) {
        this.delegate.logEvent(s, s2, bundle);
    }

    @Override // measurement.AnalyticsService
    public final String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    @Override // measurement.AnalyticsService
    public final void clearConditionalProperty(String s, String s2, Bundle bundle) {
        this.delegate.clearConditionalProperty(s, s2, bundle);
    }

    /**
     * Arguments and the result pass through as they are; this class adds no filtering.
     */
    @Override // measurement.AnalyticsService
    public final List<Bundle> getConditionalProperties(String s, String s2) {
        return this.delegate.getConditionalProperties(s, s2);
    }
}
