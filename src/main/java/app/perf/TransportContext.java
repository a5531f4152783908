/*
 * Holds state for sending metrics: a shared logger, a session id and a MetricEvent transport
 * provider, all fixed at construction. It also has a mutable metricQueue that stays null until
 * something assigns it.
 */
package app.perf;

import com.google.firebase.perf.v1.g_2;

import inject.ComponentProvider;

import perflog.AndroidLogger;

import transport.MetricEvent;
import transport.MetricQueue;

public final class TransportContext {
    public static final AndroidLogger LOGGER = AndroidLogger.getInstance();

    public MetricQueue<g_2> metricQueue;
    public final String sessionId;
    public final ComponentProvider<MetricEvent> transportProvider;

    public TransportContext(ComponentProvider<MetricEvent> transportProvider, String sessionId) {
        this.sessionId = sessionId;
        this.transportProvider = transportProvider;
    }
}
