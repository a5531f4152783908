/*
 * Describes one refund group within a purchase: its id, the RefundTicket entries it covers, its
 * purchase price and refundable value, its adjustments, and product and channel identifiers, all
 * set once in the constructor. Lists and prices keep the references passed in. Equality compares
 * all ten fields. The ticket list is compared element by element in order through List.equals, so
 * two groups are equal only when their tickets match in the same order.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import com.belsavik.talrovo.sdk.models.ticket.Price;
import com.belsavik.talrovo.sdk.models.ticket.RefundAdjustment;

import java.util.List;
import java.util.Objects;

public class RefundGroup {
    private final String groupId;
    private final List<RefundTicket> tickets;
    private final Price purchasePrice;
    private final List<RefundAdjustment> adjustments;
    private final Price refundableValue;
    private final String subBrandId;
    private final String externalProductReference;
    /**
     * productId is a boxed Integer compared with equals rather than ==, so two separately boxed
     * equal numbers still match.
     */
    private final Integer productId;
    private final String purchaseChannel;
    private final String purchasePartner;

    /**
     * There are ten positional parameters, six of them Strings. purchasePrice precedes
     * refundableValue and purchaseChannel precedes purchasePartner, and the compiler will not
     * catch two same-typed arguments given in swapped order.
     */
    public RefundGroup(
            final String groupId,
            final List<RefundTicket> tickets,
            final Price purchasePrice,
            final List<RefundAdjustment> adjustments,
            final Price refundableValue,
            final String subBrandId,
            final String externalProductReference,
            final Integer productId,
            final String purchaseChannel,
            final String purchasePartner) {
        this.groupId = groupId;
        this.tickets = tickets;
        this.purchasePrice = purchasePrice;
        this.adjustments = adjustments;
        this.refundableValue = refundableValue;
        this.subBrandId = subBrandId;
        this.externalProductReference = externalProductReference;
        this.productId = productId;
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
        final RefundGroup that = (RefundGroup) o;
        // groupId, tickets, purchasePrice, refundableValue, externalProductReference and productId
        // are compared by calling equals on this instance's own values. adjustments, subBrandId,
        // channel and partner go through Objects.equals, where two nulls count as equal.
        return groupId.equals(that.groupId) &&
                tickets.equals(that.tickets) &&
                purchasePrice.equals(that.purchasePrice) &&
                Objects.equals(adjustments, that.adjustments) &&
                refundableValue.equals(that.refundableValue) &&
                Objects.equals(subBrandId, that.subBrandId) &&
                externalProductReference.equals(that.externalProductReference) &&
                productId.equals(that.productId) &&
                Objects.equals(purchaseChannel, that.purchaseChannel) &&
                Objects.equals(purchasePartner, that.purchasePartner);
    }

    public List<RefundAdjustment> getAdjustments() {
        return adjustments;
    }

    public String getExternalProductReference() {
        return externalProductReference;
    }

    public String getGroupId() {
        return groupId;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getPurchaseChannel() {
        return purchaseChannel;
    }

    public String getPurchasePartner() {
        return purchasePartner;
    }

    public Price getPurchasePrice() {
        return purchasePrice;
    }

    public Price getRefundableValue() {
        return refundableValue;
    }

    public String getSubBrandId() {
        return subBrandId;
    }

    public List<RefundTicket> getTickets() {
        return tickets;
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals checks, in the same order, so equal groups
        // produce equal hashes.
        return Objects.hash(
                groupId,
                tickets,
                purchasePrice,
                adjustments,
                refundableValue,
                subBrandId,
                externalProductReference,
                productId,
                purchaseChannel,
                purchasePartner);
    }
}
