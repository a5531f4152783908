package com.belsavik.talrovo.sdk.models.ticket;

/**
 * How a ticket is shown to be valid by default: its barcode, or the visual validation of the
 * ticket screen.
 */
public enum ValidationMethod {
    BARCODE,
    VISUAL_VALIDATION;

    /**
     * Reads the ticket's stored method the way the ticket screen does: "BARCODE" is a barcode, and
     * any other value, none included, means visual validation.
     */
    public static ValidationMethod parse(final String validationMethod) {
        return "BARCODE".equals(validationMethod) ? BARCODE : VISUAL_VALIDATION;
    }
}
