package app.analytics3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.analytics.AnalyticsFlowKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The events recorded under one flow key, kept in the order they came until the flow is submitted.
 */
public final class AnalyticsFlowRecord {

    @NonNull
    public final AnalyticsFlowKey flowKey;
    /** When the flow was opened, in milliseconds since the epoch. */
    public final long startTime;
    @NonNull
    public final List<AnalyticsEvent> eventsToSubmit = new ArrayList<>();

    public AnalyticsFlowRecord(@NonNull Context context, @NonNull AnalyticsFlowKey flowKey) {
        this.flowKey = flowKey;
        this.startTime = System.currentTimeMillis();
    }

    public synchronized void addEvent(@NonNull AnalyticsEvent event) {
        eventsToSubmit.add(event);
    }
}
