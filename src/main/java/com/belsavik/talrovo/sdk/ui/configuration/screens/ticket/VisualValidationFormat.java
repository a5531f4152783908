package com.belsavik.talrovo.sdk.ui.configuration.screens.ticket;

/**
 * The date format of a text line of the ticket's visual validation.
 */
public enum VisualValidationFormat {
    /** The time on a 12-hour clock, such as "9:41 AM". */
    TIME_12_HOUR("h:mm a"),
    /** No text. */
    EMPTY("");

    private final String pattern;

    VisualValidationFormat(final String pattern) {
        this.pattern = pattern;
    }

    /**
     * The SimpleDateFormat pattern of this format.
     */
    public String getPattern() {
        return pattern;
    }
}
