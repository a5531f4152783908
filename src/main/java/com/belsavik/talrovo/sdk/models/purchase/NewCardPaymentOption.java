/*
 * Holds the rules for entering a new card: a map from string keys to string lists named for
 * countries requiring a state, a list of required field names, and a canSave flag. All three are
 * stored as given and compared by value.
 */
package com.belsavik.talrovo.sdk.models.purchase;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class NewCardPaymentOption {
    private final Map<String, List<String>> countriesRequiringState;
    private final List<String> requiredFields;
    private final boolean canSave;

    public NewCardPaymentOption(
            final Map<String, List<String>> countriesRequiringState,
            final List<String> requiredFields,
            final boolean canSave) {
        this.countriesRequiringState = countriesRequiringState;
        this.requiredFields = requiredFields;
        this.canSave = canSave;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final NewCardPaymentOption that = (NewCardPaymentOption) o;
        // Calls equals directly on both collections, so both must be non-null on this instance.
        return countriesRequiringState.equals(that.countriesRequiringState)
                && requiredFields.equals(that.requiredFields)
                && canSave == that.canSave;
    }

    public Map<String, List<String>> getCountriesRequiringState() {
        return countriesRequiringState;
    }

    public List<String> getRequiredFields() {
        return requiredFields;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, keeping the two consistent.
        return Objects.hash(countriesRequiringState, requiredFields, canSave);
    }
}
