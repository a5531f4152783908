/*
 * Holds ticket counts for a wallet by category (active, inactive, not yet valid, final state and
 * unsupported) plus the last synchronisation date, and compares statuses by all six values.
 */
package com.belsavik.talrovo.sdk.models.wallet;

import java.util.Date;
import java.util.Objects;

public class WalletStatus {

    /**
     * Counts are plain ints with no range check, so the constructor accepts negative values as
     * given.
     */
    private final int active;

    private final int inactive;

    private final int notYetValid;

    private final int finalState;

    private final int unsupported;

    private final Date lastSynchronisationDate;

    public WalletStatus(
            final int active,
            final int inactive,
            final int notYetValid,
            final int finalState,
            final int unsupported,
            final Date lastSynchronisationDate) {
        this.active = active;
        this.inactive = inactive;
        this.notYetValid = notYetValid;
        this.finalState = finalState;
        this.unsupported = unsupported;
        this.lastSynchronisationDate = lastSynchronisationDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (obj == null || getClass() != obj.getClass()) { return false; }
        WalletStatus status = (WalletStatus) obj;
        // The five counts compare with ==, and the date is dereferenced last, so a status built
        // with a null date throws NullPointerException here once all the counts match.
        return active == status.active &&
                inactive == status.inactive &&
                notYetValid == status.notYetValid &&
                finalState == status.finalState &&
                unsupported == status.unsupported &&
                lastSynchronisationDate.equals(status.lastSynchronisationDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                active,
                inactive,
                notYetValid,
                finalState,
                unsupported,
                lastSynchronisationDate);
    }
}
