/*
 * Defines the default look and behaviour of the ticket screen: colours as hex strings, a Font for
 * each text element, corner radii, the barcode format and refresh interval, the visual validation
 * text formats and display timings. The constructor assigns every field once, and the class has no
 * setters, so a new instance always carries these defaults. Most getters hand out the stored
 * values. A few return fixed literals, and the two provider getters return null.
 */
package com.belsavik.talrovo.sdk.ui.configuration.screens.ticket;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.ui.configuration.screens.base.BaseScreenConfiguration;
import com.belsavik.talrovo.sdk.ui.configuration.screens.base.Font;

public final class TicketScreenConfiguration extends BaseScreenConfiguration {

    @NonNull
    private String activateButtonBackgroundColour;

    @NonNull
    private Font activateButtonFont;

    @NonNull
    private String activationDisclaimerAcceptButtonBackgroundColour;

    @NonNull
    private Font activationDisclaimerAcceptButtonFont;

    @NonNull
    private String activationDisclaimerBackgroundColour;

    @NonNull
    private Font activationDisclaimerBodyFont;

    @NonNull
    private String activationDisclaimerCloseButtonColour;

    @NonNull
    private Font activationDisclaimerTitleFont;

    @NonNull
    private Font activationDisclaimerWarningFont;

    @NonNull
    private BarcodeFormat barcodeFormat;

    @NonNull
    private Long barcodeRefreshIntervalMilliseconds;

    @NonNull
    private Font hintLabelFont;

    @NonNull
    private String multiRiderIndicatorBackgroundColour;

    @NonNull
    private Font multiRiderIndicatorFont;

    @NonNull
    private String navigationBarBackgroundColour;

    @NonNull
    private String navigationBarTintColour;

    @NonNull
    private Font pullToRevealFont;

    @NonNull
    private Font recentActivationIndicatorFont;

    @NonNull
    private String ticketButtonBackgroundColour;

    @NonNull
    private Integer ticketButtonCornerRadius;

    @NonNull
    private Font ticketButtonFont;

    @NonNull
    private TicketConfigurableContent ticketConfigurableContent;

    @NonNull
    private Font ticketNameFont;

    @NonNull
    private Font ticketStraplineFont;

    @NonNull
    private Integer ticketSectionCornerRadius;

    @NonNull
    private Font ticketStatusHeaderFont;

    @NonNull
    private Font ticketStatusSubHeaderFont;

    @NonNull
    private String visValBarcodeToggleBackgroundColour;

    @NonNull
    private VisualValidationFormat visualValidationTextFormatLine1;

    @NonNull
    private VisualValidationFormat visualValidationTextFormatLine2;

    @NonNull
    private Font ticketWarningHeaderFont;

    @NonNull
    private Font ticketUseItOrLoseItFont;

    @NonNull
    private String ticketUseItOrLoseItBackgroundColour;

    @NonNull
    private Long recentActivationIndicatorDisplayDurationMilliseconds;

    /**
     * Every field is assigned here. Any field added to the class needs a default here too, because
     * each one is marked NonNull and its getter returns it without a check.
     */
    public TicketScreenConfiguration() {
        // Colour strings use the #RRGGBB form that Color.parseColor accepts.
        activateButtonBackgroundColour = "#61D86C";
        // Font arguments run size in sp, typeface, style constant, then colour; here that is 18sp,
        // default typeface, bold, white (#FFFFFF).
        activateButtonFont = new Font(
                18,
                Typeface.DEFAULT,
                Typeface.BOLD,
                "#FFFFFF"
        );
        activationDisclaimerAcceptButtonBackgroundColour = "#FFFFFF";
        activationDisclaimerAcceptButtonFont = new Font(
                16,
                Typeface.DEFAULT,
                Typeface.BOLD,
                "#DE2A42"
        );
        // By default several elements share the colour string "#DE2A42": the disclaimer
        // background, the multi-rider indicator, the navigation bar, the ticket button and the
        // barcode toggle. Changing that colour everywhere means changing each of these fields.
        activationDisclaimerBackgroundColour = "#DE2A42";
        activationDisclaimerBodyFont = new Font(
                18,
                Typeface.DEFAULT,
                Typeface.NORMAL,
                "#FFFFFF"
        );
        activationDisclaimerCloseButtonColour = "#FFFFFF";
        activationDisclaimerTitleFont = new Font(
                20,
                Typeface.DEFAULT,
                Typeface.BOLD,
                "#FFFFFF"
        );
        activationDisclaimerWarningFont = new Font(
                20,
                Typeface.DEFAULT,
                Typeface.NORMAL,
                "#FFFFFF"
        );
        barcodeFormat = BarcodeFormat.AZTEC;
        // 2000L milliseconds gives a default barcode refresh interval of 2 seconds.
        barcodeRefreshIntervalMilliseconds = 2000L;
        hintLabelFont = new Font(
                14,
                Typeface.DEFAULT,
                Typeface.NORMAL,
                "#000000"
        );
        multiRiderIndicatorBackgroundColour = "#DE2A42";
        multiRiderIndicatorFont = new Font(
                12,
                Typeface.DEFAULT,
                Typeface.NORMAL,
                "#FFFFFF"
        );
        navigationBarBackgroundColour = "#DE2A42";
        navigationBarTintColour = "#FFFFFF";
        pullToRevealFont = new Font(
                13,
                Typeface.DEFAULT,
                Typeface.NORMAL,
                "#000000"
        );
        recentActivationIndicatorFont = new Font(
                14,
                Typeface.DEFAULT,
                Typeface.NORMAL,
                "#FFFFFF"
        );
        ticketButtonBackgroundColour = "#DE2A42";
        // The button radius and the section radius of 15 are handed to getters as plain Integers;
        // UiConfigurationHelper takes radii in dp.
        ticketButtonCornerRadius = 5;
        ticketButtonFont = new Font(
                14,
                Typeface.DEFAULT,
                Typeface.BOLD,
                "#FFFFFF"
        );
        // A new TicketConfigurableContent with its own defaults, so each configuration owns a
        // separate instance.
        ticketConfigurableContent = new TicketConfigurableContent();
        ticketNameFont = new Font(
                14,
                Typeface.DEFAULT,
                Typeface.BOLD,
                "#000000"
        );
        ticketStraplineFont = new Font(
                14,
                Typeface.DEFAULT,
                Typeface.NORMAL,
                "#000000"
        );
        ticketSectionCornerRadius = 15;
        // The status header and sub-header differ in size (18sp vs 15sp) and weight (bold vs
        // normal) but share white text.
        ticketStatusHeaderFont = new Font(
                18,
                Typeface.DEFAULT,
                Typeface.BOLD,
                "#FFFFFF"
        );
        ticketStatusSubHeaderFont = new Font(
                15,
                Typeface.DEFAULT,
                Typeface.NORMAL,
                "#FFFFFF"
        );
        visValBarcodeToggleBackgroundColour = "#DE2A42";
        // The first visual validation text line defaults to TIME_12_HOUR and the second to EMPTY.
        visualValidationTextFormatLine1 = VisualValidationFormat.TIME_12_HOUR;
        visualValidationTextFormatLine2 = VisualValidationFormat.EMPTY;
        // The warning header and use-it-or-lose-it fonts share 18sp black text and differ only in
        // style, bold versus normal.
        ticketWarningHeaderFont = new Font(
                18,
                Typeface.DEFAULT,
                Typeface.BOLD,
                "#000000"
        );
        ticketUseItOrLoseItFont = new Font(
                18,
                Typeface.DEFAULT,
                Typeface.NORMAL,
                "#000000"
        );
        ticketUseItOrLoseItBackgroundColour = "#F1E1B2";
        // 300000 ms is 300 seconds, so the recent activation indicator duration defaults to 5
        // minutes.
        recentActivationIndicatorDisplayDurationMilliseconds = 300000L;
    }

    @NonNull
    public String getActivateButtonBackgroundColour() {
        return activateButtonBackgroundColour;
    }

    /**
     * Returns the stored Font itself. Font's fields are final, so callers share it but cannot
     * change it.
     */
    @NonNull
    public Font getActivateButtonFont() {
        return activateButtonFont;
    }

    @NonNull
    public String getActivationDisclaimerAcceptButtonBackgroundColour() {
        return activationDisclaimerAcceptButtonBackgroundColour;
    }

    /**
     * Returns a literal 5 with no backing field, so every instance reports the same value.
     */
    @NonNull
    public Integer getActivationDisclaimerAcceptButtonCornerRadius() {
        return 5;
    }

    @NonNull
    public Font getActivationDisclaimerAcceptButtonFont() {
        return activationDisclaimerAcceptButtonFont;
    }

    @NonNull
    public String getActivationDisclaimerBackgroundColour() {
        return activationDisclaimerBackgroundColour;
    }

    @NonNull
    public Font getActivationDisclaimerBodyFont() {
        return activationDisclaimerBodyFont;
    }

    @NonNull
    public String getActivationDisclaimerCloseButtonColour() {
        return activationDisclaimerCloseButtonColour;
    }

    @NonNull
    public Font getActivationDisclaimerTitleFont() {
        return activationDisclaimerTitleFont;
    }

    @NonNull
    public Font getActivationDisclaimerWarningFont() {
        return activationDisclaimerWarningFont;
    }

    /**
     * A fixed background colour that is not stored in a field.
     */
    @NonNull
    public String getBackgroundColour() {
        return "#F0F0F0";
    }

    @NonNull
    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }

    /**
     * A boxed Long assigned in the constructor, so unboxing it yields 2000 for a default instance.
     */
    @NonNull
    public Long getBarcodeRefreshIntervalMilliseconds() {
        return barcodeRefreshIntervalMilliseconds;
    }

    @NonNull
    public Font getHintLabelFont() {
        return hintLabelFont;
    }

    @NonNull
    public String getNavigationBarBackgroundColour() {
        return navigationBarBackgroundColour;
    }

    @NonNull
    public String getNavigationBarTintColour() {
        return navigationBarTintColour;
    }

    @NonNull
    public Font getPullToRevealFont() {
        return pullToRevealFont;
    }

    @NonNull
    public Long getRecentActivationIndicatorDisplayDurationMilliseconds() {
        return recentActivationIndicatorDisplayDurationMilliseconds;
    }

    @NonNull
    public Font getRecentActivationIndicatorFont() {
        return recentActivationIndicatorFont;
    }

    /**
     * Always returns null, so a caller gets no TicketActionsProvider from this configuration and
     * must check for null before use.
     */
    public TicketActionsProvider getTicketActionsProvider() {
        return null;
    }

    @NonNull
    public String getTicketButtonBackgroundColour() {
        return ticketButtonBackgroundColour;
    }

    /**
     * Returns the 5 stored by the constructor, unlike the disclaimer accept button and visual
     * validation radii, which are literals in their getters.
     */
    @NonNull
    public Integer getTicketButtonCornerRadius() {
        return ticketButtonCornerRadius;
    }

    @NonNull
    public Font getTicketButtonFont() {
        return ticketButtonFont;
    }

    @NonNull
    public TicketConfigurableContent getTicketConfigurableContent() {
        return ticketConfigurableContent;
    }

    /**
     * Also always null. UiConfiguration has its own getTicketFaceProvider, which likewise returns
     * null by default.
     */
    public TicketFaceProvider getTicketFaceProvider() {
        return null;
    }

    @NonNull
    public Font getTicketNameFont() {
        return ticketNameFont;
    }

    @NonNull
    public Integer getTicketSectionCornerRadius() {
        return ticketSectionCornerRadius;
    }

    @NonNull
    public Font getTicketStatusHeaderFont() {
        return ticketStatusHeaderFont;
    }

    @NonNull
    public Font getTicketStatusSubHeaderFont() {
        return ticketStatusSubHeaderFont;
    }

    @NonNull
    public Font getTicketStraplineFont() {
        return ticketStraplineFont;
    }

    @NonNull
    public String getTicketUseItOrLoseItBackgroundColour() {
        return ticketUseItOrLoseItBackgroundColour;
    }

    @NonNull
    public Font getTicketUseItOrLoseItFont() {
        return ticketUseItOrLoseItFont;
    }

    @NonNull
    public Font getTicketWarningHeaderFont() {
        return ticketWarningHeaderFont;
    }

    @NonNull
    public String getVisValBarcodeToggleBackgroundColour() {
        return visValBarcodeToggleBackgroundColour;
    }

    /**
     * A literal 5 shared by every instance, equal to the default ticket button radius.
     */
    @NonNull
    public Integer getVisValCornerRadius() {
        return 5;
    }

    @NonNull
    public VisualValidationFormat getVisualValidationTextFormatLine1() {
        return visualValidationTextFormatLine1;
    }

    @NonNull
    public VisualValidationFormat getVisualValidationTextFormatLine2() {
        return visualValidationTextFormatLine2;
    }
}
