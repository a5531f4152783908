/*
 * Describes an order ready for payment: an id, its line items, the payment due, the available
 * payment options and a total price, plus a fee, origin and destination stations, and three
 * strings left without @NonNull. All values are fixed at construction, and line items are routed
 * through ImmutableLists.copyOf. Getters expose the id, total and payment options, and equals and
 * hashCode cover all eleven fields.
 */
package com.belsavik.talrovo.sdk.models.purchase;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.helpers.ImmutableLists;
import com.belsavik.talrovo.sdk.models.brand_data.Station;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.List;
import java.util.Objects;

public class FinalisedOrder {

	@NonNull private final String finalisedOrderId;
	@NonNull private final List<LineItem> lineItems;
	@NonNull private final Price paymentDue;
	@NonNull private final PaymentOptions availablePaymentOptions;
	@NonNull private final Price totalPrice;
	private final Price transactionFee;
	private final Station originStation;
	private final Station destinationStation;
	private final String multiLegJourneyId;
	private final String previousTransferAgencyId;
	private final String nextTransferAgencyId;

	public FinalisedOrder(
			@NonNull final String finalisedOrderId,
			@NonNull final List<LineItem> lineItems,
			@NonNull final Price paymentDue,
			@NonNull final PaymentOptions availablePaymentOptions,
			@NonNull final Price totalPrice,
			final Price transactionFee,
			final Station originStation,
			final Station destinationStation,
			final String multiLegJourneyId,
			final String previousTransferAgencyId,
			final String nextTransferAgencyId
	){
		// No null checks are made, so callers must honour the @NonNull parameters, because equals
		// calls methods on those fields.
		this.finalisedOrderId = finalisedOrderId;
		this.lineItems = ImmutableLists.copyOf(lineItems);
		this.paymentDue = paymentDue;
		this.availablePaymentOptions = availablePaymentOptions;
		this.totalPrice = totalPrice;
		// transactionFee may be null; the parentheses around it change nothing.
		this.transactionFee = (transactionFee);
		this.originStation = originStation;
		this.destinationStation = destinationStation;
		this.multiLegJourneyId = multiLegJourneyId;
		this.previousTransferAgencyId = previousTransferAgencyId;
		this.nextTransferAgencyId = nextTransferAgencyId;
	}

	@Override
	public boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		final FinalisedOrder that = (FinalisedOrder) object;
		// The five @NonNull fields call their own equals and would throw a NullPointerException if
		// null on the receiver. The other six use Objects.equals, so two orders that both lack a
		// transaction fee still match. Line item lists must hold equal items in the same order.
		return finalisedOrderId.equals(that.finalisedOrderId) &&
			   lineItems.equals(that.lineItems) &&
			   availablePaymentOptions.equals(that.availablePaymentOptions) &&
			   paymentDue.equals(that.paymentDue) &&
			   totalPrice.equals(that.totalPrice) &&
			   Objects.equals(transactionFee, that.transactionFee) &&
			   Objects.equals(originStation, that.originStation) &&
			   Objects.equals(destinationStation, that.destinationStation) &&
			   Objects.equals(multiLegJourneyId, that.multiLegJourneyId) &&
			   Objects.equals(previousTransferAgencyId, that.previousTransferAgencyId) &&
			   Objects.equals(nextTransferAgencyId, that.nextTransferAgencyId);
	}

	@NonNull
	public PaymentOptions getAvailablePaymentOptions() {
		return availablePaymentOptions;
	}

	@NonNull
	public String getFinalisedOrderId() {
		return finalisedOrderId;
	}

	@NonNull
	public Price getTotalPrice() {
		return totalPrice;
	}

	@Override
	public int hashCode() {
		// Hashes all eleven fields in the same order that equals checks them.
		return Objects.hash(finalisedOrderId, lineItems, availablePaymentOptions, paymentDue, totalPrice, transactionFee, originStation, destinationStation, multiLegJourneyId, previousTransferAgencyId, nextTransferAgencyId);
	}
}
