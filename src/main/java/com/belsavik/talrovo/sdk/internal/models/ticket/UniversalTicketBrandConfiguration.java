/*
 * Holds sixteen settings in final fields that only the constructor sets and that are read through
 * getters; there are no setters. The fields are ten strings, a Long, a Double, a Boolean, two maps
 * and one nested SelectedForValidationBrandConfiguration, and any of them may be null. equals and
 * hashCode both work over all sixteen fields.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import java.util.Map;
import java.util.Objects;

public class UniversalTicketBrandConfiguration {

    /**
     * Each field is final, but the two maps are kept as the caller's references, so entries
     * changed in them later also change this object's equality and hash.
     */
    private final Map<String, Integer> ticketFaceHeights;
    /**
     * This string and the two after it are stored as given and never parsed in this class.
     */
    private final String visualValidationDateTimeFormat;
    private final String visualValidationDateTimeFormatLine1;
    private final String visualValidationDateTimeFormatLine2;
    private final String productNameBackgroundColour;
    private final String recentActivationIndicatorBackgroundColour;
    /**
     * Boxed, so null is kept apart from every number, including 0.
     */
    private final Long recentActivationIndicatorDurationInSeconds;
    private final SelectedForValidationBrandConfiguration selectedForValidationConfig;
    /**
     * Held as passed; under equals a null map and an empty map are not equal.
     */
    private final Map<String, String> secondaryBarcodeNames;
    private final String defaultLayoutPreset;
    private final String activateTicketButtonBackgroundColour;
    private final Double activateTicketButtonCornerRadius;
    private final String fullScreenBackgroundColour;
    private final String navigationButtonsTintColour;
    private final String dismissButtonTintColour;
    /**
     * A null here is distinct from false in equals, and a caller who unboxes it into a plain
     * boolean gets a NullPointerException.
     */
    private final Boolean hideTicketPrice;

    /**
     * Ten of the sixteen parameters are String and several sit next to each other, so swapping two
     * of them still compiles; callers must pass arguments in exactly this order. No argument is
     * checked, so nulls are stored as given.
     */
    public UniversalTicketBrandConfiguration(
            final Map<String, Integer> ticketFaceHeights,
            final String visualValidationDateTimeFormat,
            final String visualValidationDateTimeFormatLine1,
            final String visualValidationDateTimeFormatLine2,
            final String productNameBackgroundColour,
            final String recentActivationIndicatorBackgroundColour,
            final Long recentActivationIndicatorDurationInSeconds,
            final SelectedForValidationBrandConfiguration selectedForValidationConfig,
            final Map<String, String> secondaryBarcodeNames,
            final String defaultLayoutPreset,
            final String activateTicketButtonBackgroundColour,
            final Double activateTicketButtonCornerRadius,
            final String fullScreenBackgroundColour,
            final String navigationButtonsTintColour,
            final String dismissButtonTintColour,
            final Boolean hideTicketPrice
    ) {
        this.ticketFaceHeights = ticketFaceHeights;
        this.visualValidationDateTimeFormat = visualValidationDateTimeFormat;
        this.visualValidationDateTimeFormatLine1 = visualValidationDateTimeFormatLine1;
        this.visualValidationDateTimeFormatLine2 = visualValidationDateTimeFormatLine2;
        this.productNameBackgroundColour = productNameBackgroundColour;
        this.recentActivationIndicatorBackgroundColour = recentActivationIndicatorBackgroundColour;
        this.recentActivationIndicatorDurationInSeconds = recentActivationIndicatorDurationInSeconds;
        this.selectedForValidationConfig = selectedForValidationConfig;
        this.secondaryBarcodeNames = secondaryBarcodeNames;
        this.defaultLayoutPreset = defaultLayoutPreset;
        this.activateTicketButtonBackgroundColour = activateTicketButtonBackgroundColour;
        this.activateTicketButtonCornerRadius = activateTicketButtonCornerRadius;
        this.fullScreenBackgroundColour = fullScreenBackgroundColour;
        this.navigationButtonsTintColour = navigationButtonsTintColour;
        this.dismissButtonTintColour = dismissButtonTintColour;
        this.hideTicketPrice = hideTicketPrice;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UniversalTicketBrandConfiguration that = (UniversalTicketBrandConfiguration) obj;
        // Compares all sixteen fields with Objects.equals, which treats two nulls as equal. The
        // maps and the nested configuration use their own equals, and map equality ignores entry
        // order. A subclass instance never matches because getClass must be identical.
        return Objects.equals(ticketFaceHeights, that.ticketFaceHeights)
                && Objects.equals(visualValidationDateTimeFormat, that.visualValidationDateTimeFormat)
                && Objects.equals(visualValidationDateTimeFormatLine1, that.visualValidationDateTimeFormatLine1)
                && Objects.equals(visualValidationDateTimeFormatLine2, that.visualValidationDateTimeFormatLine2)
                && Objects.equals(productNameBackgroundColour, that.productNameBackgroundColour)
                && Objects.equals(recentActivationIndicatorBackgroundColour, that.recentActivationIndicatorBackgroundColour)
                && Objects.equals(recentActivationIndicatorDurationInSeconds, that.recentActivationIndicatorDurationInSeconds)
                && Objects.equals(selectedForValidationConfig, that.selectedForValidationConfig)
                && Objects.equals(secondaryBarcodeNames, that.secondaryBarcodeNames)
                && Objects.equals(defaultLayoutPreset, that.defaultLayoutPreset)
                && Objects.equals(activateTicketButtonBackgroundColour, that.activateTicketButtonBackgroundColour)
                && Objects.equals(activateTicketButtonCornerRadius, that.activateTicketButtonCornerRadius)
                && Objects.equals(fullScreenBackgroundColour, that.fullScreenBackgroundColour)
                && Objects.equals(navigationButtonsTintColour, that.navigationButtonsTintColour)
                && Objects.equals(dismissButtonTintColour, that.dismissButtonTintColour)
                && Objects.equals(hideTicketPrice, that.hideTicketPrice);
    }

    public String getActivateTicketButtonBackgroundColour() {
        return activateTicketButtonBackgroundColour;
    }

    /**
     * Returns the Double as passed, which may be null; UniversalTicketScreenConfigurationInternal
     * has a field of the same name stored as a primitive float, which cannot hold null.
     */
    public Double getActivateTicketButtonCornerRadius() {
        return activateTicketButtonCornerRadius;
    }

    public String getDefaultLayoutPreset() {
        return defaultLayoutPreset;
    }

    public String getDismissButtonTintColour() {
        return dismissButtonTintColour;
    }

    public String getFullScreenBackgroundColour() {
        return fullScreenBackgroundColour;
    }

    public Boolean getHideTicketPrice() {
        return hideTicketPrice;
    }

    public String getNavigationButtonsTintColour() {
        return navigationButtonsTintColour;
    }

    public String getProductNameBackgroundColour() {
        return productNameBackgroundColour;
    }

    public String getRecentActivationIndicatorBackgroundColour() {
        return recentActivationIndicatorBackgroundColour;
    }

    public Long getRecentActivationIndicatorDurationInSeconds() {
        return recentActivationIndicatorDurationInSeconds;
    }

    /**
     * Returns the map itself rather than a copy, so a caller's put or remove changes this
     * configuration.
     */
    public Map<String, String> getSecondaryBarcodeNames() {
        return secondaryBarcodeNames;
    }

    public SelectedForValidationBrandConfiguration getSelectedForValidationConfig() {
        return selectedForValidationConfig;
    }

    public Map<String, Integer> getTicketFaceHeights() {
        return ticketFaceHeights;
    }

    public String getVisualValidationDateTimeFormat() {
        return visualValidationDateTimeFormat;
    }

    public String getVisualValidationDateTimeFormatLine1() {
        return visualValidationDateTimeFormatLine1;
    }

    public String getVisualValidationDateTimeFormatLine2() {
        return visualValidationDateTimeFormatLine2;
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields that equals compares, so two equal configurations produce
        // equal hashes. Objects.hash puts them in an array and, for each element in turn,
        // multiplies the running value by 31 and adds that element's hash, counting null as 0.
        return Objects.hash(
                ticketFaceHeights,
                visualValidationDateTimeFormat,
                visualValidationDateTimeFormatLine1,
                visualValidationDateTimeFormatLine2,
                productNameBackgroundColour,
                recentActivationIndicatorBackgroundColour,
                recentActivationIndicatorDurationInSeconds,
                selectedForValidationConfig,
                secondaryBarcodeNames,
                defaultLayoutPreset,
                activateTicketButtonBackgroundColour,
                activateTicketButtonCornerRadius,
                fullScreenBackgroundColour,
                navigationButtonsTintColour,
                dismissButtonTintColour,
                hideTicketPrice
        );
    }
}
