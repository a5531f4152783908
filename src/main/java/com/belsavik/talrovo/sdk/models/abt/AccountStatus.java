/*
 * Immutable snapshot of an account's barcode enrolment state: the hierarchy types on offer, labels
 * already in use, whether a barcode may be enrolled and whether a label is required, plus
 * remaining and maximum secondary-token counts. The constructor stores each argument as given and
 * the getters return those same values. equals and hashCode both cover all six fields, so two
 * statuses match only when every field matches.
 */
package com.belsavik.talrovo.sdk.models.abt;

import java.util.List;
import java.util.Objects;

public class AccountStatus {
    private final List<String> availableHierarchyTypes;
    private final List<String> usedLabels;
    private final boolean canEnrolBarcode;
    private final boolean isLabelRequired;
    private final int remainingSecondaryTokens;
    private final int maximumSecondaryTokens;

    /**
     * The lists are kept by reference, so if a caller later changes a list it passed in, the
     * getters, equals and hashCode all see that change.
     */
    public AccountStatus(
            final List<String> availableHierarchyTypes,
            final List<String> usedLabels,
            final boolean canEnrolBarcode,
            final boolean isLabelRequired,
            final int remainingSecondaryTokens,
            final int maximumSecondaryTokens) {
        this.availableHierarchyTypes = availableHierarchyTypes;
        this.usedLabels = usedLabels;
        this.canEnrolBarcode = canEnrolBarcode;
        this.isLabelRequired = isLabelRequired;
        this.remainingSecondaryTokens = remainingSecondaryTokens;
        this.maximumSecondaryTokens = maximumSecondaryTokens;
    }

    public boolean canEnrolBarcode() {
        return canEnrolBarcode;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        // Using getClass rather than instanceof means an instance of a subclass never equals an
        // AccountStatus, which keeps equals symmetric.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final AccountStatus that = (AccountStatus)object;

        // The lists go through Objects.equals, so a null list matches only another null list, and
        // non-null lists compare element by element in order.
        return Objects.equals(availableHierarchyTypes, that.availableHierarchyTypes)
                && Objects.equals(usedLabels, that.usedLabels)
                && canEnrolBarcode == that.canEnrolBarcode
                && isLabelRequired == that.isLabelRequired
                && remainingSecondaryTokens == that.remainingSecondaryTokens
                && maximumSecondaryTokens == that.maximumSecondaryTokens;
    }

    public List<String> getAvailableHierarchyTypes() {
        return availableHierarchyTypes;
    }

    public int getMaximumSecondaryTokens() {
        return maximumSecondaryTokens;
    }

    public int getRemainingSecondaryTokens() {
        return remainingSecondaryTokens;
    }

    public List<String> getUsedLabels() {
        return usedLabels;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal statuses always produce equal
        // hash codes.
        return Objects.hash(
                availableHierarchyTypes,
                usedLabels,
                canEnrolBarcode,
                isLabelRequired,
                remainingSecondaryTokens,
                maximumSecondaryTokens);
    }

    public boolean isLabelRequired() {
        return isLabelRequired;
    }
}
