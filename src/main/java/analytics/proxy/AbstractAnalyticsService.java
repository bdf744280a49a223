/*
 * Abstract base for the analytics service interface that adds no behavior of its own.
 */
package analytics.proxy;

import measurement.AnalyticsService;

public abstract class AbstractAnalyticsService implements AnalyticsService {
}
