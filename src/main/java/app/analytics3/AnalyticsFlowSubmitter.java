package app.analytics3;

import android.content.Context;

import androidx.annotation.NonNull;

import app.analytics.convert.AppComponent;
import app.kinesis.KinesisProvider;

import com.cytadex.CytadexApplication;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.app.AppLocator;
import com.cytadex.core.analytics.model.AnalyticsRecord;
import com.cytadex.extension.AnalyticsBridgeKt;

import dagger.hilt.EntryPoints;

import java.util.Collections;

import log.Logger2;

/**
 * Sends the flows that {@link AnalyticsRecorder} ends to the analytics stream: each flow becomes one
 * record of the app component's record factory, holding the flow's events that have a core
 * counterpart, and goes to the app's Kinesis client.
 */
public final class AnalyticsFlowSubmitter {

    private static final String TAG = "AnalyticsFlowSubmitter";

    @NonNull
    private final Context context;

    public AnalyticsFlowSubmitter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * @param immediateSubmission true sends the stream at once, false leaves the record for the next send.
     */
    public void submit(@NonNull AnalyticsFlowRecord flowRecord, boolean immediateSubmission) {
        com.cytadex.core.analytics.model.AnalyticsFlowKey flowKey;
        try {
            flowKey = com.cytadex.core.analytics.model.AnalyticsFlowKey.valueOf(flowRecord.flowKey.name());
        } catch (IllegalArgumentException e) {
            Logger2.warn(TAG, "no analytics stream flow for %s", flowRecord.flowKey.name());
            return;
        }
        AnalyticsRecord record = EntryPoints.get(context, AppComponent.class).getAnalyticsRecord().createRecord(context, flowKey);
        synchronized (flowRecord) {
            for (AnalyticsEvent event : flowRecord.eventsToSubmit) {
                com.cytadex.core.analytics.model.AnalyticsEvent coreEvent = AnalyticsBridgeKt.convertEvent(event);
                if (coreEvent != null) {
                    record.addEvent(coreEvent);
                }
            }
        }
        EntryPoints.get(context, KinesisProvider.class).getKinesisClient().submit(Collections.singletonList(record), immediateSubmission);
    }

    /**
     * Adds the event to the flow that the app's recorder holds open under the key; the recorder
     * discards it when no such flow is open.
     */
    public void addFlowEvent(@NonNull AnalyticsFlowKey flowKey, @NonNull AnalyticsEvent event) {
        AppLocator.get(context, CytadexApplication.class).analyticsRecorder.submitEvent(flowKey, event);
    }
}
