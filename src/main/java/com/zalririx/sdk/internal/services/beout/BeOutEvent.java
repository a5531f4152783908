/*
 * Lists the six BeOut flow events: receipt by push or poll, scheduling, performing, aborting and
 * diagnostics.
 */
package com.zalririx.sdk.internal.services.beout;

import kotlin.enums.EnumEntries;

public enum BeOutEvent {
    beOutPushReceived,
    beOutPollReceived,
    beOutScheduled,
    beOutPerformed,
    beOutAborted,
    beOutDiagnostics;

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
