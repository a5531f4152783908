/*
 * Holds the refund picture for one purchase: ids and prices for the purchase as a whole, a
 * nullable fully-refunded flag, and lists of RefundGroup and RefundAdjustment entries, all set
 * once in the constructor. Fields keep the exact references passed in, so the lists are shared
 * with the caller. Equality and hashing use all nine fields.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import com.belsavik.talrovo.sdk.models.ticket.Price;
import com.belsavik.talrovo.sdk.models.ticket.RefundAdjustment;

import java.util.List;
import java.util.Objects;

public class RefundDetails {
    private final String purchaseId;
    private final Price purchasePrice;
    private final Price refundAmount;
    /**
     * This is a boxed Boolean, so it can be null as well as true or false; getFullRefunded returns
     * it unchanged, and code that unboxes it must check for null first.
     */
    private final Boolean isFullRefunded;
    private final String userId;
    private final List<RefundGroup> refundGroups;
    private final List<RefundAdjustment> adjustments;
    private final String purchaseChannel;
    private final String purchasePartner;

    /**
     * Several parameters are adjacent Strings and two are Prices, so the compiler will not catch
     * swapped arguments; purchasePrice comes before refundAmount.
     */
    public RefundDetails(
            final String purchaseId,
            final Price purchasePrice,
            final Price refundAmount,
            final Boolean isFullRefunded,
            final String userId,
            final List<RefundGroup> refundGroups,
            final List<RefundAdjustment> adjustments,
            final String purchaseChannel,
            final String purchasePartner) {
        this.purchaseId = purchaseId;
        this.purchasePrice = purchasePrice;
        this.refundAmount = refundAmount;
        this.isFullRefunded = isFullRefunded;
        this.userId = userId;
        this.refundGroups = refundGroups;
        this.adjustments = adjustments;
        this.purchaseChannel = purchaseChannel;
        this.purchasePartner = purchasePartner;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final RefundDetails that = (RefundDetails) o;
        // purchaseId, purchasePrice and refundAmount are compared by calling equals on this
        // instance's values, while the other six use Objects.equals and accept null on both sides.
        return purchaseId.equals(that.purchaseId) &&
                purchasePrice.equals(that.purchasePrice) &&
                refundAmount.equals(that.refundAmount) &&
                Objects.equals(isFullRefunded, that.isFullRefunded) &&
                Objects.equals(userId, that.userId) &&
                Objects.equals(refundGroups, that.refundGroups) &&
                Objects.equals(adjustments, that.adjustments) &&
                Objects.equals(purchaseChannel, that.purchaseChannel) &&
                Objects.equals(purchasePartner, that.purchasePartner);
    }

    public List<RefundAdjustment> getAdjustments() {
        return adjustments;
    }

    public Boolean getFullRefunded() {
        return isFullRefunded;
    }

    public String getPurchaseChannel() {
        return purchaseChannel;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getPurchasePartner() {
        return purchasePartner;
    }

    public Price getPurchasePrice() {
        return purchasePrice;
    }

    public Price getRefundAmount() {
        return refundAmount;
    }

    public List<RefundGroup> getRefundGroups() {
        return refundGroups;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                purchaseId,
                purchasePrice,
                refundAmount,
                isFullRefunded,
                userId,
                refundGroups,
                adjustments,
                purchaseChannel,
                purchasePartner);
    }
}
