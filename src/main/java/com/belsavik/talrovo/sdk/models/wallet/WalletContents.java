/*
 * Groups a wallet's ticket summaries into four lists (active, inactive, not yet valid and final
 * state) together with the time of the last synchronisation. Instances are made only through the
 * nested Builder. Its build call rejects a missing synchronisation date and then hands its lists
 * to a private constructor, which passes each list through ImmutableLists.copyOf before storing
 * it.
 */
package com.belsavik.talrovo.sdk.models.wallet;

import com.belsavik.talrovo.sdk.exception.TalroVoSdkException;
import com.belsavik.talrovo.sdk.helpers.ImmutableLists;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class WalletContents {

    private final List<TicketSummary> active;

    private final List<TicketSummary> inactive;

    private final List<TicketSummary> notYetValid;

    private final List<TicketSummary> finalState;

    private final Date lastSynchronisationDate;

    /**
     * Private so that build is the only caller, which is why lastSynchronisationDate always
     * arrives non-null here.
     */
    private WalletContents(
            final List<TicketSummary> active,
            final List<TicketSummary> inactive,
            final List<TicketSummary> notYetValid,
            final List<TicketSummary> finalState,
            final Date lastSynchronisationDate) {
        this.active = ImmutableLists.copyOf(active);
        this.inactive = ImmutableLists.copyOf(inactive);
        this.notYetValid = ImmutableLists.copyOf(notYetValid);
        this.finalState = ImmutableLists.copyOf(finalState);
        this.lastSynchronisationDate = lastSynchronisationDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (obj == null || getClass() != obj.getClass()) { return false; }
        WalletContents that = (WalletContents) obj;
        // Lists are compared element by element in order, and the date is compared directly; a
        // null date cannot reach here because build checks it first.
        return active.equals(that.active)
                && inactive.equals(that.inactive)
                && notYetValid.equals(that.notYetValid)
                && finalState.equals(that.finalState)
                && lastSynchronisationDate.equals(that.lastSynchronisationDate);
    }

    /**
     * Returns the stored list as produced by ImmutableLists.copyOf, not the list the builder was
     * given.
     */
    public List<TicketSummary> getActive() {
        return active;
    }

    public List<TicketSummary> getFinalState() {
        return finalState;
    }

    public List<TicketSummary> getInactive() {
        return inactive;
    }

    public List<TicketSummary> getNotYetValid() {
        return notYetValid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                active,
                inactive,
                notYetValid,
                finalState,
                lastSynchronisationDate);
    }

    /**
     * Accumulates the four lists and the date through chained setters that each return this; a
     * Builder may be reused, since build reads its current state and leaves it unchanged.
     */
    public static class Builder {

        /**
         * Each list defaults to an empty list, so a category that is never set ends up empty
         * rather than null; for example, a builder given only active tickets and a date builds
         * contents with three empty categories.
         */
        private List<TicketSummary> active = Collections.emptyList();

        private List<TicketSummary> inactive = Collections.emptyList();

        private List<TicketSummary> notYetValid = Collections.emptyList();

        private List<TicketSummary> finalState = Collections.emptyList();

        private Date lastSynchronisationDate = null;

        /**
         * Throws TalroVoSdkException when no date was set or it was set to null; the lists are not
         * checked.
         */
        public WalletContents build() throws TalroVoSdkException {
            if (lastSynchronisationDate == null) {
                throw new TalroVoSdkException("Cannot create wallet contents with null last synchronisation date.");
            }
            return new WalletContents(
                    active,
                    inactive,
                    notYetValid,
                    finalState,
                    lastSynchronisationDate
            );
        }

        public Builder setActive(final List<TicketSummary> active) {
            this.active = active;
            return this;
        }

        public Builder setFinalState(final List<TicketSummary> finalState) {
            this.finalState = finalState;
            return this;
        }

        public Builder setInactive(final List<TicketSummary> inactive) {
            this.inactive = inactive;
            return this;
        }

        public Builder setLastSynchronisationDate(final Date lastSynchronisationDate) {
            this.lastSynchronisationDate = lastSynchronisationDate;
            return this;
        }

        public Builder setNotYetValid(final List<TicketSummary> notYetValid) {
            this.notYetValid = notYetValid;
            return this;
        }
    }

}
