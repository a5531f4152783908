/*
 * Bundles the Android context, a request holder and an analytics flow key into one immutable
 * object that can be passed along with a request.
 */
package com.cytadex.request;

import android.content.Context;

import androidx.annotation.NonNull;

import app.core.RequestHolder;
import app.util.Preconditions2;

import com.cytadex.analytics.AnalyticsFlowKey;

/**
 * A parameter object that contains contextual information of the request.
 *
 */
public class RequestContext {

    @NonNull
    public final Context context;
    /**
     * Only the Android context is checked for null in the constructor, so session and
     * analyticsFlowKey may be null and readers must allow for that.
     */
    public final RequestHolder session;
    public final AnalyticsFlowKey analyticsFlowKey;

    public RequestContext(@NonNull Context androidContext, RequestHolder session,
                          AnalyticsFlowKey analyticsFlowKey) {
        Preconditions2.checkNotNull(androidContext, "androidContext");

        this.context = androidContext;
        this.session = session;
        this.analyticsFlowKey = analyticsFlowKey;
    }
}
