package app.analytics3;

import android.content.Context;

import androidx.annotation.NonNull;

import app.analytics.ActivityAnalyticsKeys;
import app.collections3.CollectionUtils2;
import com.cytadex.CytadexApplication;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.app.AppLocator;
import log.Logger2;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A helper class to record user analytics information and send them to the backend.
 * {@code AnalyticsRecorder} can record a flow of related analytics events under an {@link AnalyticsFlowKey}.
 * <p>
 * Call {@link #startFlow(Context, AnalyticsFlowKey)} to open a flow, {@link #submitEvent(AnalyticsFlowKey, AnalyticsEvent)}
 * to add events to an open flow, and {@link #endFlow(Context, AnalyticsFlowKey, boolean)} to submit the recorded flow.
 * <p>
 * To send events without an open flow, call {@link #sendEvents(Context, AnalyticsFlowKey, boolean, AnalyticsEvent...)}.
 */
public final class AnalyticsRecorder {

    private static final String TAG = "AnalyticsRecorder";

    @NonNull
    public final Map<AnalyticsFlowKey, AnalyticsFlowRecord> records;

    @NonNull
    public final ActivityAnalyticsKeys sink;

    /**
     * Build a new {@link AnalyticsRecorder}.
     *
     * @param sink the analytics sink of this recorder.
     */
    public AnalyticsRecorder(@NonNull ActivityAnalyticsKeys sink) {
        // EnumMap gives at most one open flow per key; the synchronized wrapper guards each single
        // call, not a get followed by use.
        records = Collections.synchronizedMap(new EnumMap<AnalyticsFlowKey, AnalyticsFlowRecord>(AnalyticsFlowKey.class));
        this.sink = sink;
    }

    /**
     * Combine a number of analytics events into a single record under the given flow key, and submit it.
     *
     * @param context context to use for event submission.
     * @param flowKey flow for which the analytics events belong to.
     * @param immediateSubmission flag to indicate that events should be submitted at the moment or batched for a later submission.
     * @param analyticsEvents the analytics events to send; nothing is sent if there are none.
     */
    public static void sendEvents(@NonNull Context context, @NonNull AnalyticsFlowKey flowKey, boolean immediateSubmission, @NonNull AnalyticsEvent... analyticsEvents) {
        // An empty varargs array returns early, so no empty record is ever submitted.
        List<AnalyticsEvent> events = Arrays.asList(analyticsEvents);
        if (events.isEmpty()) {
            return;
        }
        Logger2.debug(TAG, "sending " + events.size() + " events with flow key " + flowKey.name() + ": " + CollectionUtils2.collectionToString(events));
        // Create a new analytics record for this set of events only, independent of the flows recorded here
        AnalyticsFlowRecord flowRecord = new AnalyticsFlowRecord(context, flowKey);
        // The lock matches the record's own monitor, in case submit reads eventsToSubmit on
        // another thread.
        synchronized (flowRecord) {
            flowRecord.eventsToSubmit.addAll(events);
        }
        AppLocator.get(context, CytadexApplication.class).analytics.submit(flowRecord, immediateSubmission);
    }

    /**
     * Stop recording and submit the recorded analytics information.
     *
     * @param context context to use for event submission.
     * @param flowKey flow record to submit.
     * @param immediateSubmission flag to indicate that events should be submitted at the moment or batched for a later submission.
     */
    public final void endFlow(@NonNull Context context, @NonNull AnalyticsFlowKey flowKey, boolean immediateSubmission) {
        // Removing before submit means a second endFlow for the same key only logs a warning, and
        // a later submitEvent is discarded.
        AnalyticsFlowRecord flowRecord = records.remove(flowKey);
        if (flowRecord == null) {
            Logger2.warn(TAG, "trying to end unexisting record session, key=%1s", flowKey.name());
            return;
        }
        Logger2.debug(TAG, "end flow key %s", flowKey.name());
        AppLocator.get(context, CytadexApplication.class).analytics.submit(flowRecord, immediateSubmission);
    }

    /**
     * Start recording analytics events.
     *
     * @param context context to use for analytics recording.
     * @param flowKey flow record key to use for analytics recording.
     */
    public final void startFlow(@NonNull Context context, @NonNull AnalyticsFlowKey flowKey) {
        AnalyticsFlowRecord flowRecord = new AnalyticsFlowRecord(context, flowKey);
        // Starting a flow whose key is already open replaces the old record, and its recorded
        // events are dropped without being submitted.
        records.put(flowKey, flowRecord);
        Logger2.debug(TAG, "open flow key %s", flowKey.name());
    }

    /**
     * Add an event to a started flow. If the flow was not started, the event is discarded.
     *
     * @param flowKey key of the started flow.
     * @param analyticsEvent an analytics event to add to the flow.
     */
    public final void submitEvent(@NonNull AnalyticsFlowKey flowKey, @NonNull AnalyticsEvent analyticsEvent) {
        // The record stays in the map, so events keep joining it until endFlow removes it.
        AnalyticsFlowRecord flowRecord = records.get(flowKey);
        if (flowRecord == null) {
            Logger2.warn(TAG, "trying to submit into a non-existing flow record, key=%1s", flowKey.name());
            return;
        }
        Logger2.debug(TAG, "submit event, %s, for flow key %s", analyticsEvent, flowKey.name());
        flowRecord.addEvent(analyticsEvent);
    }
}
