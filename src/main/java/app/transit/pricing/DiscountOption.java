/*
 * Groups one pricing choice into final fields: an optional offer code, discount ids, an enabled
 * flag, a label, an amount and a count. The constructor passes the list, label and amount to
 * Preconditions2.checkNotNull before storing each, while offerCode goes unchecked. equals and
 * hashCode use the same five fields, and both ignore count.
 */
package app.transit.pricing;

import androidx.annotation.NonNull;

import app.hashing.HashUtils;
import app.util.MiscUtils;
import app.util.Preconditions2;

import com.cytadex.util.CurrencyAmount;

import java.util.List;

/**
 * A discount option made of a set of discount ids, a label and an amount.
 */
public final class DiscountOption {

    public final String offerCode;

    @NonNull
    public final List<String> discountIds;

    /**
     * Are the discount shown in this object enabled.
     */
    public final boolean enabled;

    /**
     * The label of the discounts.
     */
    @NonNull
    public final String label;

    /**
     * The discount amount.
     */
    @NonNull
    public final CurrencyAmount amount;

    /**
     * Not part of equals or hashCode, so two options that differ only here compare equal and hash
     * alike.
     */
    public final int count;

    public DiscountOption(final String offerCode, @NonNull final List<String> discountIds, final boolean enabled, @NonNull final String label, @NonNull final CurrencyAmount amount, int count) {
        this.offerCode = offerCode;
        Preconditions2.checkNotNull(discountIds, "discountIds");
        this.discountIds = discountIds;
        this.enabled = enabled;
        Preconditions2.checkNotNull(label, "label");
        this.label = label;
        Preconditions2.checkNotNull(amount, "amount");
        this.amount = amount;
        this.count = count;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof DiscountOption)) {
            return false;
        }

        // offerCode is the only field compared through MiscUtils.equalsNullSafe because it alone
        // may be null. The other fields are dereferenced directly, relying on the constructor's
        // checks.
        if(!MiscUtils.equalsNullSafe(offerCode, ((DiscountOption) o).offerCode)) {
            return false;
        }

        return discountIds.equals(((DiscountOption) o).discountIds)
                && enabled == ((DiscountOption) o).enabled
                && label.equals(((DiscountOption) o).label)
                && amount.equals(((DiscountOption) o).amount);
    }

    @Override
    public int hashCode() {
        // enabled contributes 1 when true and 0 when false.
        return HashUtils.hashInts(HashUtils.safeHashCode(offerCode), HashUtils.safeHashCode(discountIds), enabled ? 1 : 0, HashUtils.safeHashCode(label), HashUtils.safeHashCode(amount));
    }
}
