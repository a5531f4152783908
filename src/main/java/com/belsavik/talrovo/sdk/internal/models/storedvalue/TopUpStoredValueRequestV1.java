/*
 * Holds the body of a V1 top-up: the Money amount, the payments that fund it, a reason, a request
 * reference, a ledger position, an svaId and the user's identity. Unlike
 * TopUpStoredValueRequestV2, it carries these fields directly instead of through a TopUpRequest
 * and has no 3DS request. All fields are final and set once in the constructor, and equals and
 * hashCode cover all seven.
 */
package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import com.belsavik.talrovo.sdk.internal.models.purchase.Payment;
import com.belsavik.talrovo.sdk.models.common.Money;
import com.belsavik.talrovo.sdk.models.purchase.UserIdentity;

import java.util.List;
import java.util.Objects;

/**
 * Contains the request body for a V1 stored value top-up request.
 */
public class TopUpStoredValueRequestV1 {

    private final Money amount;
    private final List<Payment> payments;
    private final String reason;
    private final String requestReference;
    private final String ledgerPosition;
    private final String svaId;
    private final UserIdentity userIdentity;

    public TopUpStoredValueRequestV1(
            Money amount,
            List<Payment> payments,
            String reason,
            String requestReference,
            String ledgerPosition,
            String svaId,
            UserIdentity userIdentity
    ) {
        this.amount = amount;
        // Stores the caller's list reference without copying it, so later changes to that list
        // show up through getPayments and alter equals and hashCode.
        this.payments = payments;
        this.reason = reason;
        this.requestReference = requestReference;
        this.ledgerPosition = ledgerPosition;
        this.svaId = svaId;
        this.userIdentity = userIdentity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TopUpStoredValueRequestV1 v1 = (TopUpStoredValueRequestV1) o;

        // Every field is dereferenced on this instance, so all seven must be non-null for equals
        // to return rather than throw. payments is compared with List.equals, which is
        // order-sensitive: payments [A, B] and [B, A] make two requests unequal.
        return amount.equals(v1.amount)
                && payments.equals(v1.payments)
                && reason.equals(v1.reason)
                && requestReference.equals(v1.requestReference)
                && ledgerPosition.equals(v1.ledgerPosition)
                && svaId.equals(v1.svaId)
                && userIdentity.equals(v1.userIdentity);
    }

    public Money getAmount() {
        return amount;
    }

    public String getLedgerPosition() {
        return ledgerPosition;
    }

    public List<Payment> getPayments() {
        return payments;
    }

    public String getReason() {
        return reason;
    }

    public String getRequestReference() {
        return requestReference;
    }

    public String getSvaId() {
        return svaId;
    }

    public UserIdentity getUserIdentity() {
        return userIdentity;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                amount,
                payments,
                reason,
                requestReference,
                ledgerPosition,
                svaId,
                userIdentity
        );
    }
}
