/*
 * Holds five settings in final fields set by the constructor and read through getters: four
 * nullable Integer values and one primitive float. The field names match five in
 * UniversalTicketBrandConfiguration, which stores them as strings and a Double, and this class
 * does not convert between the two. Equality and hashing cover all five fields.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import java.util.Objects;

public class UniversalTicketScreenConfigurationInternal {

    private final Integer activateTicketButtonBackgroundColour;
    /**
     * Primitive, so it always has a value; passing a null Float to the constructor throws a
     * NullPointerException during unboxing, before the object is created.
     */
    private final float activateTicketButtonCornerRadius;
    private final Integer fullScreenBackgroundColour;
    private final Integer navigationButtonsTintColour;
    private final Integer dismissButtonTintColour;

    public UniversalTicketScreenConfigurationInternal(
            final Integer activateTicketButtonBackgroundColour,
            final float activateTicketButtonCornerRadius,
            final Integer fullScreenBackgroundColour,
            final Integer navigationButtonsTintColour,
            final Integer dismissButtonTintColour
    ) {
        this.activateTicketButtonBackgroundColour = activateTicketButtonBackgroundColour;
        this.activateTicketButtonCornerRadius = activateTicketButtonCornerRadius;
        this.fullScreenBackgroundColour = fullScreenBackgroundColour;
        this.navigationButtonsTintColour = navigationButtonsTintColour;
        this.dismissButtonTintColour = dismissButtonTintColour;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UniversalTicketScreenConfigurationInternal that = (UniversalTicketScreenConfigurationInternal) obj;
        // Float.compare is used because == treats NaN as unequal to itself and 0.0f as equal to
        // -0.0f. With compare, NaN matches NaN and 0.0f differs from -0.0f, which agrees with
        // Float.hashCode, applied when Objects.hash boxes this value.
        return Float.compare(that.activateTicketButtonCornerRadius, activateTicketButtonCornerRadius) == 0
                && Objects.equals(activateTicketButtonBackgroundColour, that.activateTicketButtonBackgroundColour)
                && Objects.equals(fullScreenBackgroundColour, that.fullScreenBackgroundColour)
                && Objects.equals(navigationButtonsTintColour, that.navigationButtonsTintColour)
                && Objects.equals(dismissButtonTintColour, that.dismissButtonTintColour);
    }

    public Integer getActivateTicketButtonBackgroundColour() {
        return activateTicketButtonBackgroundColour;
    }

    public float getActivateTicketButtonCornerRadius() {
        return activateTicketButtonCornerRadius;
    }

    public Integer getDismissButtonTintColour() {
        return dismissButtonTintColour;
    }

    public Integer getFullScreenBackgroundColour() {
        return fullScreenBackgroundColour;
    }

    public Integer getNavigationButtonsTintColour() {
        return navigationButtonsTintColour;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                activateTicketButtonBackgroundColour,
                activateTicketButtonCornerRadius,
                fullScreenBackgroundColour,
                navigationButtonsTintColour,
                dismissButtonTintColour
        );
    }

}
