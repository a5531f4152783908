package com.zalririx.sdk.internal.services.tracking;

import com.zalririx.sdk.internal.domains.events.CheckoutReason;
import com.zalririx.sdk.internal.domains.events.TrackingEvent;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface TrackerStateProvider {

    /**
     * The phase in which tracking is currently active.
     */
    enum TrackingPhase {
        CHECKED_IN,
        RESUMED,
        CONTINUED;
    }

    /**
     * Checks out with the given reason.
     *
     * @param exitEvent The checkout reason.
     */
    Object checkout(final CheckoutReason exitEvent, Continuation $completion);

    /**
     * The checkout is a suspending call and completes through the continuation.
     */
    Object checkoutWithFlag(final boolean flag, final CheckoutReason reason,
            Continuation $completion);

    TrackerData getData();

    void onEvent(TrackingEvent trackingEvent);

    /**
     * Starts tracking the tracker in the given phase.
     */
    void start(TrackingPhase launchType);

    /**
     * Called once the tracker is finished.
     */
    void setOnCompleteCall(Function0<Unit> onCompleteCall);
}
