package com.cytadex.request;

import androidx.annotation.NonNull;

import app.core.RequestHolder;

import com.cytadex.CytadexApplication;

/**
 * Gives the application's request context: the application, and the user's session once the
 * "USER_CONTEXT" part is loaded (none before).
 */
public final class RequestContextProvider {

    @NonNull
    private final CytadexApplication<?, ?, ?> application;

    public RequestContextProvider(@NonNull CytadexApplication<?, ?, ?> application) {
        this.application = application;
    }

    @NonNull
    public RequestContext getRequestContext() {
        return new RequestContext(application, (RequestHolder) application.appDataManager.get("USER_CONTEXT"), null);
    }
}
