/*
 * Suspend-style telemetry interface; its nested DefaultImpls helper fills in a default instant and
 * then delegates to the two-argument submitEvents on the given instance.
 */
package com.zalririx.sdk.internal.telemetry;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;

import kotlin.coroutines.Continuation;

/**
 * Submits telemetry events as a suspend call, up to an instant or for one event, and cancels a
 * pending submission.
 */
public interface TelemetrySubmitter {
    Object cancelSubmission(Continuation continuation);

    Object submitEvents(Instant instant, Continuation continuation);

    Object submitEvents(TelemetryEvent event, Continuation continuation);

    abstract class DefaultImpls {
        /**
         * Entry point for calling submitEvents with the instant omitted: bit 0 of $mask marks it
         * as defaulted, so mask 1 replaces instant with the current time while mask 0 keeps the
         * caller's value.
         */
        public static Object submitEvents(TelemetrySubmitter $self, Instant instant, Continuation continuation, int $mask, Object object) {
            // A non-null trailing object signals a super call, which this helper always rejects
            // before touching the mask.
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submitEvents");
            }

            if (($mask & 1) != 0) {
                instant = Instant.Companion.now();
            }

            return $self.submitEvents(instant, continuation);
        }
    }
}
