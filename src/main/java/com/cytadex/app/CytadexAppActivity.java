package com.cytadex.app;

import androidx.annotation.NonNull;

import bridge.ContentUiState;

import com.cytadex.CytadexActivity;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.commons.request.ResponseListener;
import com.cytadex.request.RequestContext;
import com.cytadex.request.RequestOptions;

import tasks.CancellableTaskContract;

/**
 * Base of the app-level screens.
 */
public abstract class CytadexAppActivity extends CytadexActivity {

    /** Whether the screen takes part in the onboarding; a screen says so by overriding this. */
    public boolean isOnboardingEnabled() {
        return false;
    }

    @NonNull
    public RequestContext getRequestContext() {
        return ContentUiState.from(this).getRequestContext();
    }

    /** The screen's request tracer; the app's screens trace none of their requests. */
    @androidx.annotation.Nullable
    public com.cytadex.tracing.RequestTracer getTracer() {
        return null;
    }

    @NonNull
    public RequestOptions getDefaultRequestOptions() {
        return ContentUiState.from(this).getDefaultRequestOptions();
    }

    /** Sends the request off the main thread; the listener hears of it on the main thread. Returns the work, to call it off. */
    public <RQ extends Request2<RQ, RS>, RS extends Response2<RQ, RS>> CancellableTaskContract sendRequest(@NonNull String requestKey, @NonNull RQ request, @NonNull RequestOptions options, @NonNull ResponseListener<RQ, RS> listener) {
        return ContentUiState.from(this).sendRequest(requestKey, request, options, listener);
    }
}
