/*
 * Carries one ticket's sync state: its e-ticket number, a state string, a use count, activation
 * start times and per-activation sync records. The constructor passes both lists through
 * ImmutableLists.copyOf and stores what it returns, which the getters then hand out. The other
 * fields are kept as given, and equals and hashCode cover all five.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import com.belsavik.talrovo.sdk.helpers.ImmutableLists;

import java.util.List;
import java.util.Objects;

public class TicketSyncData {

    private final List<Long> activationStarts;
    private final List<TicketActivationSyncData> activations;
    private final String eTicketNumber;
    private final String state;
    private final Integer uses;

    public TicketSyncData(
            List<Long> activationStarts,
            List<TicketActivationSyncData> activations,
            String eTicketNumber,
            String state,
            Integer uses
        ) {
        this.activationStarts = ImmutableLists.copyOf(activationStarts);
        this.activations = ImmutableLists.copyOf(activations);
        this.eTicketNumber = eTicketNumber;
        this.state = state;
        this.uses = uses;
    }

    /**
     * Requires an exact class match, so subclasses never compare equal. The two lists are compared
     * with their own equals, which expects copyOf to have returned non-null lists.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TicketSyncData that = (TicketSyncData) o;
        // The string fields and uses are compared with Objects.equals(). A null eTicketNumber,
        // state or uses is compared as a value.
        return (activationStarts.equals(that.activationStarts)
            && activations.equals(that.activations)
            && Objects.equals(eTicketNumber, that.eTicketNumber)
            && Objects.equals(state, that.state)
            && Objects.equals(uses, that.uses));
    }

    public List<Long> getActivationStarts() {
        return activationStarts;
    }

    public List<TicketActivationSyncData> getActivations() {
        return activations;
    }

    public String getState() {
        return state;
    }

    public Integer getUses() {
        return uses;
    }

    public String geteTicketNumber() {
        return eTicketNumber;
    }

    /**
     * Uses the same five fields as equals, and Objects.hash counts a null field as 0, so equal
     * instances get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(activationStarts, activations, eTicketNumber, state, uses);
    }
}
