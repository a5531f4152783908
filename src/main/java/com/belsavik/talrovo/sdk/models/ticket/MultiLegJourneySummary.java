/*
 * Immutable set of three string ids: a multi-leg journey id and the agency ids of the previous and
 * next transfer. The values are compared by value, and any of the three may be null.
 */
package com.belsavik.talrovo.sdk.models.ticket;

import java.util.Objects;

public class MultiLegJourneySummary {

    private final String multiLegJourneyId;
    private final String previousTransferAgencyId;
    private final String nextTransferAgencyId;

    public MultiLegJourneySummary(
            final String multiLegJourneyId,
            final String previousTransferAgencyId,
            final String nextTransferAgencyId) {
        this.multiLegJourneyId = multiLegJourneyId;
        this.previousTransferAgencyId = previousTransferAgencyId;
        this.nextTransferAgencyId = nextTransferAgencyId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final MultiLegJourneySummary that = (MultiLegJourneySummary) o;
        // All three fields go through Objects.equals. Example: two summaries with journey id "j"
        // and both agency ids null are equal.
        return Objects.equals(multiLegJourneyId, that.multiLegJourneyId)
                && Objects.equals(previousTransferAgencyId, that.previousTransferAgencyId)
                && Objects.equals(nextTransferAgencyId, that.nextTransferAgencyId);
    }

    public String getMultiLegJourneyId() {
        return multiLegJourneyId;
    }

    public String getNextTransferAgencyId() {
        return nextTransferAgencyId;
    }

    public String getPreviousTransferAgencyId() {
        return previousTransferAgencyId;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, and Objects.hash accepts nulls in any of them.
        return Objects.hash(multiLegJourneyId, previousTransferAgencyId, nextTransferAgencyId);
    }
}
