/*
 * Holds the display settings for tickets: colours, a corner radius, an indicator duration,
 * date-time format strings, barcode display names and per-layout face heights. Instances come only
 * from the nested Builder. Its build() requires a layout preset and replaces every unset colour,
 * radius, duration, flag, map and validation configuration with a class-level default before
 * calling the private constructor. After that the fields are final and read through getters, some
 * of which fall back to further defaults when a map lookup misses. equals and hashCode cover the
 * same sixteen fields.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings("PMD.GodClass")
public class TicketDisplayConfiguration {

    /**
     * Java gives this field 0.0f because it has no initialiser, so that is the radius build() uses
     * when none is set. These defaults are static but not final, so assigning one changes what
     * every later build() falls back to.
     */
    public static float DEFAULT_ACTIVATE_TICKET_BUTTON_CORNER_RADIUS;

    /**
     * build() uses this when setHideTicketPrice was never called or was last given null.
     */
    public static boolean DEFAULT_SHOW_TICKET_PRICE = true;

    /**
     * build() uses this duration when setRecentActivationIndicatorDurationInSeconds was not called
     * or was given null.
     */
    public static long DEFAULT_RECENT_ACTIVATION_INDICATOR_DURATION_IN_SECONDS = 60;

    public static String DEFAULT_VISUAL_VALIDATION_DATE_TIME_FORMAT = "HH:mm:ss dd/MM/yyyy";
    public static String DEFAULT_VISUAL_VALIDATION_DATE_TIME_FORMAT_LINE_1 = "HH:mm:ss";
    public static String DEFAULT_VISUAL_VALIDATION_DATE_TIME_FORMAT_LINE_2 = "dd/MM/yyyy";

    /**
     * build() passes each colour default when the matching setter was not called or was last given
     * null.
     */
    public static int DEFAULT_ACTIVATE_TICKET_BUTTON_BACKGROUND_COLOUR = 0xFF26AF09;
    public static int DEFAULT_DISMISS_BUTTON_TINT_COLOUR = 0xFF1B1B1B;
    public static int DEFAULT_FULL_SCREEN_BACKGROUND_COLOUR = 0xFFF7F7F7;
    public static int DEFAULT_NAVIGATION_BUTTONS_TINT_COLOUR = 0xFF017FAF;
    public static int DEFAULT_PRODUCT_NAME_BACKGROUND_COLOUR = 0xFFE4E4E4;
    static int DEFAULT_RECENT_ACTIVATION_INDICATOR_BACKGROUND_COLOUR = 0xFFBE0F0F;

    /**
     * getDefaultSecondaryBarcodeName looks up this key in secondaryBarcodeNames. The paired value
     * is the last resort when neither the requested id nor this key has an entry.
     */
    static String DEFAULT_SECONDARY_BARCODE_NAME_KEY = "default";
    static String DEFAULT_SECONDARY_BARCODE_NAME_VALUE = "Secondary";

    /**
     * getTicketFaceErrorHeight returns 100 for every instance. 300 is what getTicketFaceHeight
     * gives any layout that has no entry in ticketFaceHeights.
     */
    static int DEFAULT_TICKET_FACE_ERROR_HEIGHT_VALUE = 100;
    static int DEFAULT_TICKET_FACE_HEIGHT_VALUE = 300;

    private final String layoutPreset;
    /**
     * Never null once built, because build() substitutes an empty map. When the builder was given
     * a map, this is that same instance, so later changes the caller makes to it show through
     * here.
     */
    private final Map<String, Integer> ticketFaceHeights;

    private final int activateTicketButtonBackgroundColour;
    private final float activateTicketButtonCornerRadius;
    private final int dismissButtonTintColour;
    private final int fullScreenBackgroundColour;
    private final int navigationButtonsTintColour;
    private final int productNameBackgroundColour;
    private final int recentActivationIndicatorBackgroundColour;
    private final long recentActivationIndicatorDurationInSeconds;
    /**
     * Always a HashMap: either the copy made by setSecondaryBarcodeNames or a new empty one from
     * build().
     */
    private final Map<String, String> secondaryBarcodeNames;
    /**
     * Never null after build(), which builds a default one when none was set.
     */
    private final SelectedForValidationConfiguration selectedForValidationConfiguration;
    private final boolean showTicketPrice;
    /**
     * The three format strings get no default in build() and stay null when unset, which is why
     * equals and hashCode handle them null-safely.
     */
    private final String visualValidationDateTimeFormat;
    private final String visualValidationDateTimeFormatLine1;
    private final String visualValidationDateTimeFormatLine2;

    /**
     * Every field is boxed, so null means "not set". Setters return this for chaining, and passing
     * null clears a value back to its default. The three format strings are the exception: they
     * pass through to the built object as null.
     */
    @SuppressWarnings("PMD.NullAssignment")
    public static class Builder {

        private Integer activateTicketButtonBackgroundColour;
        private Float activateTicketButtonCornerRadius;
        private Integer dismissButtonTintColour;
        private Integer fullScreenBackgroundColour;
        private String layoutPreset;
        private Integer navigationButtonsTintColour;
        private Integer productNameBackgroundColour;
        private Integer recentActivationIndicatorBackgroundColour;
        private Long recentActivationIndicatorDurationInSeconds;
        private Map<String, String> secondaryBarcodeNames;
        private SelectedForValidationConfiguration selectedForValidationConfiguration;
        private Boolean showTicketPrice;
        private Map<String, Integer> ticketFaceHeights;
        private String visualValidationDateTimeFormat;
        private String visualValidationDateTimeFormatLine1;
        private String visualValidationDateTimeFormatLine2;

        /**
         * Only the layout preset is required, and it is checked before anything else is read. The
         * remaining arguments are positional and many share type int, so their order must match
         * the private constructor's parameter list exactly; a swap would still compile. For
         * example, if only setLayoutPreset is called, the result has an empty face-height map, an
         * empty barcode-name map, a default-built validation configuration, showTicketPrice true
         * and a 60-second indicator duration. Two builds from one builder share its barcode-name
         * map.
         */
        public TicketDisplayConfiguration build() throws BuilderException {
            if (this.layoutPreset == null) {
                throw new BuilderException("Layout preset required");
            }
            return new TicketDisplayConfiguration(
                    this.ticketFaceHeights == null ? Collections.EMPTY_MAP : this.ticketFaceHeights,
                    this.visualValidationDateTimeFormat,
                    this.visualValidationDateTimeFormatLine1,
                    this.visualValidationDateTimeFormatLine2,
                    this.productNameBackgroundColour != null
                            ? this.productNameBackgroundColour
                            : DEFAULT_PRODUCT_NAME_BACKGROUND_COLOUR,
                    this.recentActivationIndicatorBackgroundColour != null
                            ? this.recentActivationIndicatorBackgroundColour
                            : DEFAULT_RECENT_ACTIVATION_INDICATOR_BACKGROUND_COLOUR,
                    this.recentActivationIndicatorDurationInSeconds != null
                            ? this.recentActivationIndicatorDurationInSeconds
                            : DEFAULT_RECENT_ACTIVATION_INDICATOR_DURATION_IN_SECONDS,
                    this.secondaryBarcodeNames == null
                            ? new HashMap<String, String>()
                            : this.secondaryBarcodeNames,
                    this.layoutPreset,
                    this.activateTicketButtonBackgroundColour != null
                            ? this.activateTicketButtonBackgroundColour
                            : DEFAULT_ACTIVATE_TICKET_BUTTON_BACKGROUND_COLOUR,
                    this.activateTicketButtonCornerRadius != null
                            ? this.activateTicketButtonCornerRadius
                            : DEFAULT_ACTIVATE_TICKET_BUTTON_CORNER_RADIUS,
                    this.fullScreenBackgroundColour != null
                            ? this.fullScreenBackgroundColour
                            : DEFAULT_FULL_SCREEN_BACKGROUND_COLOUR,
                    this.navigationButtonsTintColour != null
                            ? this.navigationButtonsTintColour
                            : DEFAULT_NAVIGATION_BUTTONS_TINT_COLOUR,
                    this.dismissButtonTintColour != null
                            ? this.dismissButtonTintColour
                            : DEFAULT_DISMISS_BUTTON_TINT_COLOUR,
                    this.selectedForValidationConfiguration == null
                            ? new SelectedForValidationConfiguration.Builder().build()
                            : this.selectedForValidationConfiguration,
                    this.showTicketPrice != null ? this.showTicketPrice : DEFAULT_SHOW_TICKET_PRICE
            );
        }

        public Builder setActivateTicketButtonBackgroundColour(Integer value) {
            this.activateTicketButtonBackgroundColour = value;
            return this;
        }

        public Builder setActivateTicketButtonCornerRadius(Float value) {
            this.activateTicketButtonCornerRadius = value;
            return this;
        }

        public Builder setDismissButtonTintColour(Integer value) {
            this.dismissButtonTintColour = value;
            return this;
        }

        public Builder setFullScreenBackgroundColour(Integer value) {
            this.fullScreenBackgroundColour = value;
            return this;
        }

        /**
         * Stores the inverse, because the builder keeps showTicketPrice. true gives false, false
         * gives true, and null makes build() use DEFAULT_SHOW_TICKET_PRICE.
         */
        public Builder setHideTicketPrice(Boolean value) {
            this.showTicketPrice = value != null ? !value : null;
            return this;
        }

        /**
         * Must be non-null by the time build() runs, otherwise build() throws.
         */
        public Builder setLayoutPreset(String value) {
            this.layoutPreset = value;
            return this;
        }

        public Builder setNavigationButtonsTintColour(Integer value) {
            this.navigationButtonsTintColour = value;
            return this;
        }

        public Builder setProductNameBackgroundColour(Integer value) {
            this.productNameBackgroundColour = value;
            return this;
        }

        public Builder setRecentActivationIndicatorBackgroundColour(Integer value) {
            this.recentActivationIndicatorBackgroundColour = value;
            return this;
        }

        public Builder setRecentActivationIndicatorDurationInSeconds(Long value) {
            this.recentActivationIndicatorDurationInSeconds = value;
            return this;
        }

        /**
         * Copies the map, so later changes to the caller's map do not reach the builder. Null
         * makes build() create a new empty HashMap.
         */
        public Builder setSecondaryBarcodeNames(Map<String, String> value) {
            this.secondaryBarcodeNames = value != null ? new HashMap<>(value) : null;
            return this;
        }

        public Builder setSelectedForValidationConfiguration(SelectedForValidationConfiguration value) {
            this.selectedForValidationConfiguration = value;
            return this;
        }

        /**
         * Keeps the caller's map itself, not a copy. Null makes build() use an empty map.
         */
        public Builder setTicketFaceHeights(Map<String, Integer> value) {
            this.ticketFaceHeights = value;
            return this;
        }

        /**
         * Has no default: an unset or null value reaches the built object as null, as do the two
         * line formats below.
         */
        public Builder setVisualValidationDateTimeFormat(String value) {
            this.visualValidationDateTimeFormat = value;
            return this;
        }

        public Builder setVisualValidationDateTimeFormatLine1(String value) {
            this.visualValidationDateTimeFormatLine1 = value;
            return this;
        }

        public Builder setVisualValidationDateTimeFormatLine2(String value) {
            this.visualValidationDateTimeFormatLine2 = value;
            return this;
        }
    }

    /**
     * This is a checked exception, so callers of build() must catch or declare it. build() throws
     * it when no layout preset was set.
     */
    public static class BuilderException extends Exception {

        public BuilderException(String msg) {
            super(msg);
        }
    }

    /**
     * Private, so instances come from Builder.build(), which has already applied the defaults. The
     * constructor stores its arguments as given, with no checks of its own.
     */
    private TicketDisplayConfiguration(
            Map<String, Integer> ticketFaceHeights,
            String visualValidationDateTimeFormat,
            String visualValidationDateTimeFormatLine1,
            String visualValidationDateTimeFormatLine2,
            int productNameBackgroundColour,
            int recentActivationIndicatorBackgroundColour,
            long recentActivationIndicatorDurationInSeconds,
            Map<String, String> secondaryBarcodeNames,
            String layoutPreset,
            int activateTicketButtonBackgroundColour,
            float activateTicketButtonCornerRadius,
            int fullScreenBackgroundColour,
            int navigationButtonsTintColour,
            int dismissButtonTintColour,
            SelectedForValidationConfiguration selectedForValidationConfiguration,
            boolean showTicketPrice
    ) {
        this.ticketFaceHeights = ticketFaceHeights;
        this.visualValidationDateTimeFormat = visualValidationDateTimeFormat;
        this.visualValidationDateTimeFormatLine1 = visualValidationDateTimeFormatLine1;
        this.visualValidationDateTimeFormatLine2 = visualValidationDateTimeFormatLine2;
        this.productNameBackgroundColour = productNameBackgroundColour;
        this.recentActivationIndicatorBackgroundColour = recentActivationIndicatorBackgroundColour;
        this.recentActivationIndicatorDurationInSeconds = recentActivationIndicatorDurationInSeconds;
        this.secondaryBarcodeNames = secondaryBarcodeNames;
        this.layoutPreset = layoutPreset;
        this.activateTicketButtonBackgroundColour = activateTicketButtonBackgroundColour;
        this.activateTicketButtonCornerRadius = activateTicketButtonCornerRadius;
        this.fullScreenBackgroundColour = fullScreenBackgroundColour;
        this.navigationButtonsTintColour = navigationButtonsTintColour;
        this.dismissButtonTintColour = dismissButtonTintColour;
        this.selectedForValidationConfiguration = selectedForValidationConfiguration;
        this.showTicketPrice = showTicketPrice;
    }

    /**
     * Requires an exact class match, so a subclass instance never equals this one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TicketDisplayConfiguration that = (TicketDisplayConfiguration) o;
        // Maps, layout preset and validation configuration are compared with plain equals, relying
        // on build() having made them non-null. Float.compare treats two NaN radii as equal and
        // 0.0f and -0.0f as different, unlike ==.
        return productNameBackgroundColour == that.productNameBackgroundColour &&
                recentActivationIndicatorBackgroundColour == that.recentActivationIndicatorBackgroundColour &&
                recentActivationIndicatorDurationInSeconds == that.recentActivationIndicatorDurationInSeconds &&
                activateTicketButtonBackgroundColour == that.activateTicketButtonBackgroundColour &&
                Float.compare(that.activateTicketButtonCornerRadius, activateTicketButtonCornerRadius) == 0 &&
                fullScreenBackgroundColour == that.fullScreenBackgroundColour &&
                navigationButtonsTintColour == that.navigationButtonsTintColour &&
                dismissButtonTintColour == that.dismissButtonTintColour &&
                showTicketPrice == that.showTicketPrice &&
                ticketFaceHeights.equals(that.ticketFaceHeights) &&
                Objects.equals(visualValidationDateTimeFormat, that.visualValidationDateTimeFormat) &&
                Objects.equals(visualValidationDateTimeFormatLine1,
                        that.visualValidationDateTimeFormatLine1) &&
                Objects.equals(visualValidationDateTimeFormatLine2,
                        that.visualValidationDateTimeFormatLine2) &&
                secondaryBarcodeNames.equals(that.secondaryBarcodeNames) &&
                layoutPreset.equals(that.layoutPreset) &&
                selectedForValidationConfiguration.equals(that.selectedForValidationConfiguration);
    }

    public int getActivateTicketButtonBackgroundColour() {
        return activateTicketButtonBackgroundColour;
    }

    public float getActivateTicketButtonCornerRadius() {
        return activateTicketButtonCornerRadius;
    }

    /**
     * For example, with {"default": "Extra"} this returns "Extra", and with an empty map it
     * returns "Secondary".
     */
    public String getDefaultSecondaryBarcodeName() {
        String secondaryBarcodeName = this.secondaryBarcodeNames.get(DEFAULT_SECONDARY_BARCODE_NAME_KEY);
        if (secondaryBarcodeName != null) {
            return secondaryBarcodeName;
        }
        return DEFAULT_SECONDARY_BARCODE_NAME_VALUE;
    }

    public int getDismissButtonTintColour() {
        return dismissButtonTintColour;
    }

    public int getFullScreenBackgroundColour() {
        return fullScreenBackgroundColour;
    }

    public String getLayoutPreset() {
        return layoutPreset;
    }

    public int getNavigationButtonsTintColour() {
        return navigationButtonsTintColour;
    }

    public int getProductNameBackgroundColour() {
        return productNameBackgroundColour;
    }

    public int getRecentActivationIndicatorBackgroundColour() {
        return recentActivationIndicatorBackgroundColour;
    }

    public long getRecentActivationIndicatorDurationInSeconds() {
        return recentActivationIndicatorDurationInSeconds;
    }

    /**
     * Falls back in two steps: the id's own entry, then the "default" entry, then "Secondary".
     * With {"a": "Child", "default": "Extra"}, id "a" gives "Child" and id "b" gives "Extra".
     * Without the "default" key, id "b" gives "Secondary". A null value stored under a key counts
     * as missing.
     */
    public String getSecondaryBarcodeName(String secondaryBarcodeId) {
        String secondaryBarcodeName = this.secondaryBarcodeNames.get(secondaryBarcodeId);
        if (secondaryBarcodeName != null) {
            return secondaryBarcodeName;
        }
        return getDefaultSecondaryBarcodeName();
    }

    public SelectedForValidationConfiguration getSelectedForValidationConfiguration() {
        return selectedForValidationConfiguration;
    }

    public boolean getShowTicketPrice() {
        return showTicketPrice;
    }

    /**
     * Ignores all built fields and reads the static default, so every instance returns the same
     * value.
     */
    public int getTicketFaceErrorHeight() {
        return DEFAULT_TICKET_FACE_ERROR_HEIGHT_VALUE;
    }

    /**
     * The result is never null despite the Integer type, because a missing key and a null entry
     * both give 300. For example, with {"compact": 220}, "compact" yields 220 and "full" yields
     * 300.
     */
    public Integer getTicketFaceHeight(String layout) {
        Integer ticketFaceHeight = this.ticketFaceHeights.get(layout);
        if (ticketFaceHeight != null) {
            return ticketFaceHeight;
        }
        return DEFAULT_TICKET_FACE_HEIGHT_VALUE;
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

    /**
     * Hashes the same sixteen fields that equals compares, so equal instances hash alike. The
     * radius is boxed to Float, whose hash follows the same bit rules that Float.compare uses.
     */
    @Override
    public int hashCode() {
        return Objects.hash(ticketFaceHeights, visualValidationDateTimeFormat,
                visualValidationDateTimeFormatLine1,
                visualValidationDateTimeFormatLine2, productNameBackgroundColour,
                recentActivationIndicatorBackgroundColour,
                recentActivationIndicatorDurationInSeconds, secondaryBarcodeNames, layoutPreset,
                activateTicketButtonBackgroundColour, activateTicketButtonCornerRadius,
                fullScreenBackgroundColour, navigationButtonsTintColour, dismissButtonTintColour,
                showTicketPrice, selectedForValidationConfiguration);
    }
}
