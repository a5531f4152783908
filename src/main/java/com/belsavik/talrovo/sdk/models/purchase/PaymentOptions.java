/*
 * Collects the payment methods available for a purchase. It holds flags for new cards,
 * supports3ds, saving and stored value, plus the new-card rules, saved cards, web payment options,
 * stored-value info, split payment options and the Google Pay option. It is immutable once
 * constructed and compared by value across all ten fields.
 */
package com.belsavik.talrovo.sdk.models.purchase;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.helpers.ImmutableLists;
import com.belsavik.talrovo.sdk.models.storedvalue.StoredValueInfo;

import java.util.List;
import java.util.Objects;

public class PaymentOptions {
	@Deprecated
	private final boolean supportsNewCards;
	private final boolean supports3ds;
	@Deprecated
	private final boolean canSave;
	private final boolean supportsStoredValue;
	private final NewCardPaymentOption newCardPaymentOption;
	@NonNull
	private final List<Card> savedCards;
	@NonNull
	private final List<WebPaymentOption> webPaymentOptions;
	private final StoredValueInfo storedValueInfo;
	private final SplitPaymentOptions splitPaymentOptions;
	private final GooglePayPaymentOption googlePayPaymentOption;

	/**
	 * The first two parameters are canSave then supportsNewCards, the reverse of the field order,
	 * so positional callers must pass them in that order.
	 */
	public PaymentOptions(
			final boolean canSave,
			final boolean supportsNewCards,
			final boolean supports3ds,
			final boolean supportsStoredValue,
			final NewCardPaymentOption newCardPaymentOption,
			@NonNull
			final List<Card> savedCards,
			@NonNull
			final List<WebPaymentOption> webPaymentOptions,
			final StoredValueInfo storedValueInfo,
			final SplitPaymentOptions splitPaymentOptions,
			final GooglePayPaymentOption googlePayPaymentOption) {
		this.supportsNewCards = supportsNewCards;
		this.supports3ds = supports3ds;
		this.canSave = canSave;
		this.supportsStoredValue = supportsStoredValue;
		this.newCardPaymentOption = newCardPaymentOption;
		// The two @NonNull lists go through ImmutableLists.copyOf. equals calls equals on them
		// directly, so it relies on them being non-null.
		this.savedCards = ImmutableLists.copyOf(savedCards);
		this.webPaymentOptions = ImmutableLists.copyOf(webPaymentOptions);
		this.storedValueInfo = storedValueInfo;
		this.splitPaymentOptions = splitPaymentOptions;
		this.googlePayPaymentOption = googlePayPaymentOption;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		final PaymentOptions that = (PaymentOptions) o;
		// Every field takes part, including the two deprecated ones. Nullable option objects go
		// through Objects.equals, so two absent options match.
		return supportsNewCards == that.supportsNewCards
				&& supports3ds == that.supports3ds
				&& supportsStoredValue == that.supportsStoredValue
				&& canSave == that.canSave
				&& Objects.equals(newCardPaymentOption, that.newCardPaymentOption)
				&& savedCards.equals(that.savedCards)
				&& webPaymentOptions.equals(that.webPaymentOptions)
				&& Objects.equals(storedValueInfo, that.storedValueInfo)
				&& Objects.equals(splitPaymentOptions, that.splitPaymentOptions)
				&& Objects.equals(googlePayPaymentOption, that.googlePayPaymentOption);
	}

	public SplitPaymentOptions getSplitPaymentOptions() {
		return splitPaymentOptions;
	}

	@Override
	public int hashCode() {
		// Covers the same ten fields as equals, so equal instances hash alike.
		return Objects.hash(
				supportsNewCards,
				supports3ds,
				supportsStoredValue,
				canSave,
				newCardPaymentOption,
				savedCards,
				webPaymentOptions,
				storedValueInfo,
				splitPaymentOptions,
				googlePayPaymentOption);
	}
}
