/*
 * Finds the analytics flow key for an activity by walking its context chain to the first
 * AnalyticsEventReceiver, then converting that receiver's key with AnalyticsKeyMapper.
 */
package app.ads4;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics3.AnalyticsKeyMapper;
import app.analytics3.AnalyticsEventReceiver;

import com.cytadex.analytics.AnalyticsFlowKey;
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsFlowKey;

import logging.Logger2;

public final class FlowKeyResolver {
    @Nullable
    public static MVAnalyticsFlowKey resolveFlowKey(@NonNull ComponentActivity activity) {
        try {
            Context context = activity;
            // Unwraps ContextWrapper layers until an AnalyticsEventReceiver is found; reaching a
            // non-wrapper leaves context null.
            while (context != null) {
                if (context instanceof AnalyticsEventReceiver) {
                    break;
                }
                if (context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                } else {
                    context = null;
                }
            }
            final AnalyticsEventReceiver analyticsRecorder = (AnalyticsEventReceiver) context;
            // A missing receiver and a null key both lead to a null result.
            final AnalyticsFlowKey analyticsFlowKey = (analyticsRecorder != null) ? analyticsRecorder.getFlowKey() : null;
            return (analyticsFlowKey != null) ? AnalyticsKeyMapper.toMvFlowKey(analyticsFlowKey) : null;
        } catch (IllegalStateException e) {
            Logger2.error("AdsProtocol", "Analytic flow Key encoder has failed");
            return null;
        }
    }
}
