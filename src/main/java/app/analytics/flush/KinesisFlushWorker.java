/*
 * Schedules a periodic job that runs every six hours on a connected network. Each run records an
 * IS_ALIVE analytics event carrying the device's root status and app standby bucket, then forces
 * the Kinesis recorder to flush and waits for it. getWorkName and getRequestBuilder describe the
 * schedule, and createWorker does the work. Success is returned only after the flush task
 * finishes, so a failed flush surfaces as an exception instead.
 */
package app.analytics.flush;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.utils.NetworkRequestCompat;

import app.analytics3.AnalyticsEvent;
import app.analytics3.AnalyticsRecorder;
import maintenance.PeriodicWorkJob;
import kinesis.KinesisRecorderHolder;
import com.scottyab.rootbeer.RootBeer;
import app.util.AndroidUtils;
import util.WorkRequests;

import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexApplication;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.app.AppLocator;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public final class KinesisFlushWorker implements PeriodicWorkJob {
    @Override
    @NonNull
    public final String getWorkName() {
        return "kinesis_flush";
    }

    @Override
    @NonNull
    public final PeriodicWorkRequest getRequestBuilder() {
        WorkRequest.Builder builder = PeriodicWorkJob.createPeriodicRequest(this, 6L, TimeUnit.HOURS, 2L);
        NetworkRequestCompat compatValue = new NetworkRequestCompat();
        NetworkType defaultType = NetworkType.NOT_REQUIRED;
        LinkedHashSet triggers = new LinkedHashSet<>();
        // Only a connected network is required; the other constraints keep their defaults.
        NetworkType networkType = NetworkType.CONNECTED;
        NetworkRequestCompat networkRequest = WorkRequests.networkRequest(networkType, "networkType", null);
        Set triggerSet = CollectionsKt.toSet(triggers);
        // Only the network requirement is set: the four false flags and the -1 delays leave the
        // charging, idle, battery, storage and content-trigger conditions off, and the trigger set
        // is empty. The cast is needed because setConstraints returns the generic builder type.
        return ((PeriodicWorkRequest.Builder) builder.setConstraints(new Constraints(networkRequest, networkType, false, false, false, false, -1L, -1L, triggerSet))).build();
    }

    @Override
    @NonNull
    public final ListenableWorker.Result createWorker(@NonNull Context context) throws Exception {
        AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder;
        AnalyticsEvent analyticsEvent;
        String status;
        AnalyticsRecorder analyticsRecorder = AppLocator.get(context, CytadexApplication.class).analyticsRecorder;
        AnalyticsFlowKey analyticsFlowKey = AnalyticsFlowKey.APP;
        analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.IS_ALIVE);
        try {
            // Any Throwable from root detection, errors included, yields "unknown", so the event
            // is still built and sent.
            status = new RootBeer(context).isRooted() ? "rooted_device" : "not_rooted_device";
        } catch (Throwable th) {
            status = "unknown";
        }
        analyticsEventBuilder.putString(AnalyticsAttributeKey.STATUS, status);
        analyticsEventBuilder.put(AnalyticsAttributeKey.TYPE, AndroidUtils.getStandbyBucket(context));
        analyticsEvent = analyticsEventBuilder.build();
        // getClass() only forces a NullPointerException if the recorder field is null, since
        // sendEvents itself is called statically.
        analyticsRecorder.getClass();
        AnalyticsRecorder.sendEvents(context, analyticsFlowKey, false, new AnalyticsEvent[]{analyticsEvent});
        KinesisRecorderHolder kinesisRecorderHolder = AppLocator.get(context, CytadexApplication.class).kinesisRecorderHolder;
        kinesisRecorderHolder.getClass();
        // Blocks the worker thread until the flush task completes. If the task fails, await
        // throws, the exception escapes createWorker, and Success is never returned for a failed
        // flush.
        Tasks.await(kinesisRecorderHolder.flush(Collections.EMPTY_LIST, true));
        return new ListenableWorker.Result.Success();
    }
}
