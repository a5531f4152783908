/*
 * Represents a finalised order as twelve final references: the order id, line items, amount due,
 * payment options, total price, transaction fee, origin and destination stations, a stored value
 * ledger position, a multi-leg journey id, and the ids of the previous and next transfer agencies.
 * The constructor stores each reference without checks or copies, the getters hand them back
 * unchanged, and equals and hashCode use all twelve fields, so two orders are equal only when
 * every part matches.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.models.brand_data.Station;
import com.belsavik.talrovo.sdk.models.purchase.LineItem;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.List;
import java.util.Objects;

public class FinalisedOrderInternal {
    private final String finalisedOrderId;
    private final List<LineItem> lineItems;
    private final Price paymentDue;
    private final PaymentOptionsInternal paymentOptions;
    private final Price totalPrice;
    /**
     * From here on, every field is compared with Objects.equals, so the fee, the stations, the
     * ledger position, the journey id and the transfer ids may each be null.
     */
    private final Price transactionFee;
    private final Station originStation;
    private final Station destinationStation;
    private final String storedValueLedgerPosition;
    private final String multiLegJourneyId;
    private final String previousTransferAgencyId;
    private final String nextTransferAgencyId;

    /**
     * The argument order matches the field declaration order; lineItems is kept as the caller's
     * reference, so changes made to that list afterwards appear in getLineItems and in equality.
     */
    public FinalisedOrderInternal(
            final String finalisedOrderId,
            final List<LineItem> lineItems,
            final Price paymentDue,
            final PaymentOptionsInternal paymentOptions,
            final Price totalPrice,
            final Price transactionFee,
            final Station originStation,
            final Station destinationStation,
            final String storedValueLedgerPosition,
            final String multiLegJourneyId,
            final String previousTransferAgencyId,
            final String nextTransferAgencyId) {
        this.finalisedOrderId = finalisedOrderId;
        this.lineItems = lineItems;
        this.paymentDue = paymentDue;
        this.paymentOptions = paymentOptions;
        this.totalPrice = totalPrice;
        this.transactionFee = transactionFee;
        this.originStation = originStation;
        this.destinationStation = destinationStation;
        this.storedValueLedgerPosition = storedValueLedgerPosition;
        this.multiLegJourneyId = multiLegJourneyId;
        this.previousTransferAgencyId = previousTransferAgencyId;
        this.nextTransferAgencyId = nextTransferAgencyId;
    }

    public Station getDestinationStation() {
        return destinationStation;
    }

    public String getFinalisedOrderId() {
        return finalisedOrderId;
    }

    public List<LineItem> getLineItems() {
        return lineItems;
    }

    public String getMultiLegJourneyId() {
        return multiLegJourneyId;
    }

    public String getNextTransferAgencyId() {
        return nextTransferAgencyId;
    }

    public Station getOriginStation() {
        return originStation;
    }

    public Price getPaymentDue() {
        return paymentDue;
    }

    public PaymentOptionsInternal getPaymentOptions() {
        return paymentOptions;
    }

    public String getPreviousTransferAgencyId() {
        return previousTransferAgencyId;
    }

    public Price getTotalPrice() {
        return totalPrice;
    }

    public Price getTransactionFee() {
        return transactionFee;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final FinalisedOrderInternal that = (FinalisedOrderInternal) obj;
        // Dereferences finalisedOrderId, lineItems, paymentDue, paymentOptions and totalPrice on
        // this instance, so a null in any of them throws a NullPointerException here, while the
        // other seven fields are compared null-safely; the comparison stops at the first mismatch.
        return finalisedOrderId.equals(that.finalisedOrderId)
               && lineItems.equals(that.lineItems)
               && paymentDue.equals(that.paymentDue)
               && paymentOptions.equals(that.paymentOptions)
               && totalPrice.equals(that.totalPrice)
               && Objects.equals(transactionFee, that.transactionFee)
               && Objects.equals(originStation, that.originStation)
               && Objects.equals(destinationStation, that.destinationStation)
               && Objects.equals(storedValueLedgerPosition, that.storedValueLedgerPosition)
               && Objects.equals(multiLegJourneyId, that.multiLegJourneyId)
               && Objects.equals(previousTransferAgencyId, that.previousTransferAgencyId)
               && Objects.equals(nextTransferAgencyId, that.nextTransferAgencyId);
    }

    @Override
    public int hashCode() {
        // Objects.hash covers all twelve fields in declaration order and accepts nulls, which
        // keeps the hash consistent with equals.
        return Objects.hash(finalisedOrderId, lineItems, paymentDue, paymentOptions, totalPrice,
                transactionFee, originStation, destinationStation, storedValueLedgerPosition,
                multiLegJourneyId, previousTransferAgencyId, nextTransferAgencyId);
    }
}
