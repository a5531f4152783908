package com.zalririx.sdk.internal.adapters.https.adapters;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface EventUploadAdapter {
    /**
     * Sends a list of events as a suspend call; the continuation receives the result.
     */
    Object sendEvents(List list, Continuation continuation);
}
