/*
 * Forwards every public call to the single service object given at construction and returns
 * whatever that call returns, so all behaviour and results come from the service. The only state
 * is that final reference, so the methods can be called in any order.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.i3_2;

import f8.EventCallback;

import java.util.List;
import java.util.Map;

public class AnalyticsBridge {

    /**
     * Marker subtype: listeners passed to registerEventListener are typed to this bridge but are
     * still accepted wherever an EventCallback is expected.
     */
    public interface EventListener extends EventCallback {}

    private final i3_2 service;

    public AnalyticsBridge(i3_2 service) {
        this.service = service;
    }

    public void logEvent(String origin, String name, Bundle bundle) {
        service.Q(origin, name, bundle);
    }

    public List<Bundle> getConditionalUserProperties(String origin, String propertyFilter) {
        return service.K(origin, propertyFilter);
    }

    public int getMaxUserProperties(String packageName) {
        return service.w(packageName);
    }

    public Map<String, Object> getUserProperties(String origin, String propertyFilter,
            boolean userFilters) {
        return service.L(origin, propertyFilter, userFilters);
    }

    public void clearConditionalUserProperty(String origin, String name, Bundle bundle) {
        service.T(origin, name, bundle);
    }

    public void registerEventListener(EventListener listener) {
        service.c(listener);
    }

    public void setDefaultEventParameters(Bundle bundle) {
        service.e(bundle);
    }

    public void setUserProperty(String origin, String name, Object value) {
        // The fourth argument is always true, and callers cannot change it.
        service.n(origin, name, value, true);
    }

    public final void setDataCollectionEnabled(boolean enabled) {
        service.h(enabled);
    }

}
