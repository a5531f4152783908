/*
 * Carries the inputs for refunding one group: identifiers, a Price amount, a reason and a
 * UserIdentity, all fixed at construction. Nothing here rejects null. equals uses Objects.equals
 * for every field so two nulls match, and hashCode uses Objects.hash over the same six fields.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import com.belsavik.talrovo.sdk.models.purchase.UserIdentity;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.Objects;

public class RefundRequest {

    private final String groupId;
    private final String partner;
    private final Price refundAmount;
    private final String refundReason;
    private final String svaId;
    private final UserIdentity userIdentity;

    /**
     * Four of the six parameters are Strings (groupId, partner, refundReason, svaId), so swapping
     * two of them at a call site compiles unnoticed.
     */
    public RefundRequest(
            final String groupId,
            final String partner,
            final Price refundAmount,
            final String refundReason,
            final String svaId,
            final UserIdentity userIdentity) {
        this.groupId = groupId;
        this.partner = partner;
        this.refundAmount = refundAmount;
        this.refundReason = refundReason;
        this.svaId = svaId;
        this.userIdentity = userIdentity;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final RefundRequest that = (RefundRequest) o;
        // Price and UserIdentity are compared with their own equals, so whether two requests are
        // equal depends on those classes defining value equality.
        return Objects.equals(groupId, that.groupId) &&
                Objects.equals(partner, that.partner) &&
                Objects.equals(refundAmount, that.refundAmount) &&
                Objects.equals(refundReason, that.refundReason) &&
                Objects.equals(svaId, that.svaId) &&
                Objects.equals(userIdentity, that.userIdentity);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPartner() {
        return partner;
    }

    public Price getRefundAmount() {
        return refundAmount;
    }

    public String getRefundReason() {
        return refundReason;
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
                groupId,
                partner,
                refundAmount,
                refundReason,
                svaId,
                userIdentity);
    }
}
