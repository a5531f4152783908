/*
 * Carries the result of a stored value balance query: the pots, a ledger position and two status
 * strings. All four are fixed at construction and exposed by getters, and equals and hashCode
 * cover all of them.
 */
package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import java.util.Objects;

/**
 * Contains a stored value balance query response: the pots, ledger position,
 * health status and status.
 */
public class StoredValueBalanceResponse {

    private final StoredValuePots pots;
    private final String ledgerPosition;
    private final String healthStatus;
    private final String status;

    public StoredValueBalanceResponse(
            StoredValuePots pots, String ledgerPosition, String healthStatus, String status
    ) {
        this.pots = pots;
        this.ledgerPosition = ledgerPosition;
        this.healthStatus = healthStatus;
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StoredValueBalanceResponse that = (StoredValueBalanceResponse) o;

        // Only ledgerPosition is compared null-safely. pots, healthStatus and status are
        // dereferenced on this instance, so equals throws NullPointerException if any of them is
        // null here.
        return pots.equals(that.pots)
                && Objects.equals(ledgerPosition, that.ledgerPosition)
                && healthStatus.equals(that.healthStatus)
                && status.equals(that.status);
    }

    public String getHealthStatus() {
        return healthStatus;
    }

    public String getLedgerPosition() {
        return ledgerPosition;
    }

    public StoredValuePots getPots() {
        return pots;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares; Objects.hash accepts nulls, so
        // hashCode works even when equals would throw.
        return Objects.hash(
                pots,
                ledgerPosition,
                healthStatus,
                status
        );
    }
}
