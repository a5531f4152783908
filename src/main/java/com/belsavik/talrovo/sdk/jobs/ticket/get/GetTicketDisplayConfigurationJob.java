/*
 * Builds the display configuration for a ticket screen by layering three sources onto one builder.
 * First come the brand-level settings from the brand configuration job, with hex colour strings
 * turned into ints and doubles into floats. Next, any values the caller's screen configuration
 * sets replace the brand values for the button colour, corner radius, background and tint colours.
 * Last, the layout preset is chosen by LayoutPresetValidator from the ticket's preset, its default
 * validation method and the brand default. A failure loading the brand configuration or building
 * the result becomes code 102 "Failed getting Ticket Display Configuration", with the cause
 * attached.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.error.ticket.UniversalTicketError;
import com.belsavik.talrovo.sdk.helpers.ColourTransformer;
import com.belsavik.talrovo.sdk.helpers.ColourTransformerException;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.internal.models.ticket.SelectedForValidationBrandConfiguration;
import com.belsavik.talrovo.sdk.internal.models.ticket.SelectedForValidationConfiguration;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayConfiguration;
import com.belsavik.talrovo.sdk.internal.models.ticket.UniversalTicketBrandConfiguration;
import com.belsavik.talrovo.sdk.internal.models.ticket.UniversalTicketScreenConfigurationInternal;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetUniversalTicketBrandConfigurationJob;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;

public class GetTicketDisplayConfigurationJob {

    private final GetUniversalTicketBrandConfigurationJob getUniversalTicketBrandConfigurationJob;
    private final ApiEntitlements apiEntitlements;
    private final ExceptionToErrorConverter exceptionToErrorConverter;

    public GetTicketDisplayConfigurationJob(
        final GetUniversalTicketBrandConfigurationJob getUniversalTicketBrandConfigurationJob,
        final ApiEntitlements apiEntitlements,
        final ExceptionToErrorConverter exceptionToErrorConverter) {
        this.getUniversalTicketBrandConfigurationJob = getUniversalTicketBrandConfigurationJob;
        this.apiEntitlements = apiEntitlements;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
    }

    /**
     * Null-safe narrowing, so a missing brand value stays null instead of throwing on unboxing.
     */
    private Float convertDoubleToFloat(Double value) {
        if (value == null) {
            return null;
        }

        return value.floatValue();
    }

    /**
     * Returns null both for a missing string and for one ColourTransformer rejects. A malformed
     * brand colour is therefore treated the same as an absent one and does not fail the
     * configuration.
     */
    private Integer convertHexStringToHexCode(String hexCode) {
        if (hexCode == null) {
            return null;
        }

        try {
            return ColourTransformer.transformToInt(hexCode);
        } catch (ColourTransformerException e) {
            return null;
        }
    }

    /**
     * Wraps the given error as the cause of code 102, and the success value is null.
     */
    private JobResult<TicketDisplayConfiguration> notifyError(final com.belsavik.talrovo.sdk.error.Error error) {
        UniversalTicketError ticketError = new UniversalTicketError(
            102,
            "Failed getting Ticket Display Configuration",
            error);

        return new JobResult<>(null, ticketError);
    }

    /**
     * Public so any prepared builder can be finished here. A BuilderException from build() is
     * converted to an error and returned as a failed result rather than thrown.
     */
    public JobResult<TicketDisplayConfiguration> buildConfiguration(
        final TicketDisplayConfiguration.Builder builder
    ){
        TicketDisplayConfiguration ticketDisplayConfiguration;
        try {
           ticketDisplayConfiguration = builder.build();
        } catch (TicketDisplayConfiguration.BuilderException e) {
            return notifyError(exceptionToErrorConverter.convertExceptionToError(e));
        }

        return new JobResult<>(ticketDisplayConfiguration, null);
    }

    /**
     * The brand configuration is loaded on every call. Screen settings are applied after brand
     * settings, and the layout preset is set last, just before building.
     */
    public JobResult<TicketDisplayConfiguration> getTicketDisplayConfiguration(
        final UniversalTicketScreenConfigurationInternal screenConfiguration,
        final String layoutPreset,
        final String defaultValidationMethod
    ) {
        // Stays null when the brand configuration is null, and is then passed as null to the
        // layout preset validator.
        String brandLevelLayoutPreset = null;
        final JobResult<UniversalTicketBrandConfiguration> getUniversalTicketBrandConfigurationJobResult =
            getUniversalTicketBrandConfigurationJob.getUniversalTicketBrandConfiguration();

        // Only a reported failure stops the build. A successful result with a null brand
        // configuration skips the brand block and continues with screen settings only.
        if (getUniversalTicketBrandConfigurationJobResult.hasFailed()) {
            return notifyError(getUniversalTicketBrandConfigurationJobResult.getFailure());
        }

        UniversalTicketBrandConfiguration universalTicketBrandConfiguration = getUniversalTicketBrandConfigurationJobResult.getSuccess();

        // Every brand and screen setting below is written into this one builder, so a later setter
        // for the same field replaces an earlier one.
        final TicketDisplayConfiguration.Builder builder = new TicketDisplayConfiguration.Builder();

        //Get Brand Level Configuration
        if (universalTicketBrandConfiguration != null) {
            // Kept aside rather than set on the builder, because the brand preset only feeds the
            // layout preset validation at the end.
            brandLevelLayoutPreset = universalTicketBrandConfiguration.getDefaultLayoutPreset();
            // Each colour may come out null if its string is missing or cannot be parsed, and the
            // null is still passed to the builder below.
            final Integer productNameBackgroundColour = convertHexStringToHexCode(universalTicketBrandConfiguration.getProductNameBackgroundColour());
            final Integer recentActivationIndicatorBackgroundColour = convertHexStringToHexCode(universalTicketBrandConfiguration.getRecentActivationIndicatorBackgroundColour());
            final Integer activateTicketButtonBackgroundColour = convertHexStringToHexCode(universalTicketBrandConfiguration.getActivateTicketButtonBackgroundColour());
            final Float activateTicketButtonCornerRadius = convertDoubleToFloat(universalTicketBrandConfiguration.getActivateTicketButtonCornerRadius());
            final Integer fullScreenBackgroundColour = convertHexStringToHexCode(universalTicketBrandConfiguration.getFullScreenBackgroundColour());
            final Integer navigationButtonsTintColour = convertHexStringToHexCode(universalTicketBrandConfiguration.getNavigationButtonsTintColour());
            final Integer dismissButtonTintColor = convertHexStringToHexCode((universalTicketBrandConfiguration.getDismissButtonTintColour()));
            final String visualValidationDateTimeFormatLine1 = universalTicketBrandConfiguration.getVisualValidationDateTimeFormatLine1();
            final String visualValidationDateTimeFormatLine2 = universalTicketBrandConfiguration.getVisualValidationDateTimeFormatLine2();

            // line 1 and line 2 formats are only set when both are present
            if (visualValidationDateTimeFormatLine1 != null && visualValidationDateTimeFormatLine2 != null) {
                // If only one of the two lines is present, neither is set, and the builder keeps
                // whatever it holds for both.
                builder.setVisualValidationDateTimeFormatLine1(visualValidationDateTimeFormatLine1)
                    .setVisualValidationDateTimeFormatLine2(visualValidationDateTimeFormatLine2);
            }
            // These brand values are set unconditionally, including nulls, and the button colour,
            // corner radius, background and tint colours may be replaced by screen values below.
            builder.setTicketFaceHeights(universalTicketBrandConfiguration.getTicketFaceHeights())
                .setProductNameBackgroundColour(productNameBackgroundColour)
                .setRecentActivationIndicatorBackgroundColour(recentActivationIndicatorBackgroundColour)
                .setVisualValidationDateTimeFormat(universalTicketBrandConfiguration.getVisualValidationDateTimeFormat())
                .setRecentActivationIndicatorDurationInSeconds(universalTicketBrandConfiguration.getRecentActivationIndicatorDurationInSeconds())
                .setSecondaryBarcodeNames(universalTicketBrandConfiguration.getSecondaryBarcodeNames())
                .setActivateTicketButtonBackgroundColour(activateTicketButtonBackgroundColour)
                .setActivateTicketButtonCornerRadius(activateTicketButtonCornerRadius)
                .setFullScreenBackgroundColour(fullScreenBackgroundColour)
                .setNavigationButtonsTintColour(navigationButtonsTintColour)
                .setDismissButtonTintColour(dismissButtonTintColor)
                .setHideTicketPrice(universalTicketBrandConfiguration.getHideTicketPrice());

            final SelectedForValidationBrandConfiguration selectedForValidationBrandConfiguration =
                universalTicketBrandConfiguration.getSelectedForValidationConfig();
            // The selected-for-validation configuration is built and set only when the brand
            // supplies it. Its colour goes through the same lenient hex conversion, so a bad
            // colour string becomes null.
            if (selectedForValidationBrandConfiguration != null) {
                final SelectedForValidationConfiguration.Builder selectedForValidationConfigBuilder =
                    new SelectedForValidationConfiguration.Builder();
                final Integer selectedForValidationColour =
                    convertHexStringToHexCode(selectedForValidationBrandConfiguration.getColor());
                selectedForValidationConfigBuilder.setColour(selectedForValidationColour);
                selectedForValidationConfigBuilder.setUnsyncedActivationEnabled(selectedForValidationBrandConfiguration.getUnsyncedActivationEnabled());
                selectedForValidationConfigBuilder.setRecentActivationDurationInSeconds(selectedForValidationBrandConfiguration.getRecentActivationDurationInSeconds());
                // This build() is outside the try in buildConfiguration, so any exception it
                // throws is not turned into a 102 result.
                builder.setSelectedForValidationConfiguration(selectedForValidationConfigBuilder.build());
            }

        }

        //Get and set Screen Configuration

        final Integer activateTicketButtonBackgroundColour = screenConfiguration.getActivateTicketButtonBackgroundColour();
        // A screen value replaces the brand value only when it is non-null, so a screen
        // configuration that leaves a colour unset keeps the brand colour, or null if the brand
        // had none.
        if(activateTicketButtonBackgroundColour != null) {
            builder.setActivateTicketButtonBackgroundColour(activateTicketButtonBackgroundColour);
        }

        // The radius is a primitive float, so any negative value means the screen does not set it.
        // For example, with a brand radius of 8.0, a screen value of -1.0 keeps 8.0, while 0.0
        // replaces it and gives square corners.
        final float activateTicketButtonCornerRadius = screenConfiguration.getActivateTicketButtonCornerRadius();
        if(activateTicketButtonCornerRadius >= 0.0f) {
            builder.setActivateTicketButtonCornerRadius(activateTicketButtonCornerRadius);
        }

        final Integer fullScreenBackgroundColour = screenConfiguration.getFullScreenBackgroundColour();
        if(fullScreenBackgroundColour != null){
            builder.setFullScreenBackgroundColour(fullScreenBackgroundColour);
        }

        final Integer navigationButtonsTintColour = screenConfiguration.getNavigationButtonsTintColour();
        if(navigationButtonsTintColour != null){
            builder.setNavigationButtonsTintColour(navigationButtonsTintColour);
        }

        final Integer dismissButtonTintColour = screenConfiguration.getDismissButtonTintColour();
        if(dismissButtonTintColour != null) {
            builder.setDismissButtonTintColour(dismissButtonTintColour);
        }

        //Validate Layout Preset
        builder.setLayoutPreset(LayoutPresetValidator.validate(layoutPreset, defaultValidationMethod, brandLevelLayoutPreset));

        // Builds after the layout preset is set, so a BuilderException raised by any setting, the
        // preset included, is returned as a 102 failure.
        return buildConfiguration(builder);
    }
}
