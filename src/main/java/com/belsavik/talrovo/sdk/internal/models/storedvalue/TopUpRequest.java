/*
 * Holds the fields of a stored value top-up: a ledger position, a reason, optional transaction
 * metadata and an svaId, all set in the constructor. TopUpStoredValueRequestV2 wraps an instance
 * of it next to a 3DS authorisation request.
 */
package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import java.util.Objects;

/**
 * Represents the contents of a stored value top-up request.
 */
public class TopUpRequest {

    private final String ledgerPosition;
    private final String reason;
    private final TopUpRequestMetadata transactionMetadata;
    //sva identifier
    private final String svaId;

    public TopUpRequest(
            String ledgerPosition,
            String reason,
            TopUpRequestMetadata transactionMetadata,
            String svaId) {
        this.ledgerPosition = ledgerPosition;
        this.reason = reason;
        this.transactionMetadata = transactionMetadata;
        this.svaId = svaId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TopUpRequest that = (TopUpRequest) o;

        // equals is called directly on ledgerPosition, reason and svaId, so they must be non-null
        // on this instance. transactionMetadata goes through Objects.equals, so two requests that
        // both lack metadata can still be equal.
        return ledgerPosition.equals(that.ledgerPosition)
                && reason.equals(that.reason)
                && Objects.equals(transactionMetadata, that.transactionMetadata)
                && svaId.equals(that.svaId);
    }

    public String getLedgerPosition() {
        return ledgerPosition;
    }

    public String getReason() {
        return reason;
    }

    public String getSvaId() {
        return svaId;
    }

    public TopUpRequestMetadata getTransactionMetadata() {
        return transactionMetadata;
    }

    @Override
    public int hashCode() {
        // Covers the same four fields as equals, so equal requests have equal hash codes.
        return Objects.hash(
                ledgerPosition,
                reason,
                transactionMetadata,
                svaId
        );
    }
}
