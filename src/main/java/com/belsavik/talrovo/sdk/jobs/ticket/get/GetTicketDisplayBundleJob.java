/*
 * Assembles everything a universal ticket screen needs for one ticket ID. It checks the
 * entitlement, then fetches the ticket through the implicit activation use case and converts it to
 * public details. It then builds the state and usage period generators, and the barcode and colour
 * generators only for active tickets. Finally it serialises the details to JSON, picks a template
 * from the ticket symbols and loads the display configuration. Each step stops at its first
 * failure and returns a JobResult that holds only an error, and the success path returns a
 * JobResult that holds only the bundle.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.error.ticket.UniversalTicketError;
import com.belsavik.talrovo.sdk.error.ticket_activation.ActivationError;
import com.belsavik.talrovo.sdk.internal.generators.TicketStateGenerator;
import com.belsavik.talrovo.sdk.internal.generators.UsagePeriodInfoGenerator;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayBundle;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayConfiguration;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketState;
import com.belsavik.talrovo.sdk.internal.models.ticket.UniversalTicketScreenConfigurationInternal;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.barcode.BarcodeInternalGenerator;
import com.belsavik.talrovo.sdk.jobs.barcode.GetBarcodeGeneratorJob;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.ticket.state.GetTicketStateGeneratorJob;
import com.belsavik.talrovo.sdk.jobs.ticket.state.SelectedForValidationPredicate;
import com.belsavik.talrovo.sdk.jobs.ticket.usage_period.GetUsagePeriodInfoGeneratorJob;
import com.belsavik.talrovo.sdk.jobs.visval.GetVisualValidationColoursJob;
import com.belsavik.talrovo.sdk.jobs.visval.VisualValidationColoursGenerator;
import com.belsavik.talrovo.sdk.models.ticket.TicketDetails;

import org.json.JSONException;

public class GetTicketDisplayBundleJob {

    private final ApiEntitlements apiEntitlements;
    /**
     * A factory rather than a single use case, so each fetch gets a new use case instance and the
     * already-active retry can run a second, independent execution.
     */
    private final GetImplicitlyActivatedTicketUseCase.Factory getImplicitlyActivatedTicketUseCaseFactory;
    private final TicketDetailsFactory ticketDetailsFactory;
    private final GetBarcodeGeneratorJob getBarcodeGeneratorJob;
    /**
     * Creates a new colours job for each ticket, because the job takes the ticket and the
     * show-visual-validation flag as its inputs.
     */
    private final GetVisualValidationColoursJob.Factory getVisualValidationColoursJobFactory;
    private final GetTicketStateGeneratorJob getTicketStateGeneratorJob;
    private final GetUsagePeriodInfoGeneratorJob getUsagePeriodInfoGeneratorJob;
    private final GetTicketDisplayConfigurationJob getTicketDisplayConfigurationJob;
    private final SelectedForValidationPredicate.Factory selectedForValidationPredicateFactory;
    private final JsonConverter jsonConverter;
    /**
     * Passed through unchanged into every bundle this job builds.
     */
    private final String brandName;

    public GetTicketDisplayBundleJob(
        final ApiEntitlements apiEntitlements,
        final GetImplicitlyActivatedTicketUseCase.Factory getImplicitlyActivatedTicketUseCaseFactory,
        final TicketDetailsFactory ticketDetailsFactory,
        final GetBarcodeGeneratorJob getBarcodeGeneratorJob,
        final GetVisualValidationColoursJob.Factory getVisualValidationColoursJobFactory,
        final GetTicketStateGeneratorJob getTicketStateGeneratorJob,
        final GetUsagePeriodInfoGeneratorJob getUsagePeriodInfoGeneratorJob,
        final GetTicketDisplayConfigurationJob getTicketDisplayConfigurationJob,
        final SelectedForValidationPredicate.Factory selectedForValidationPredicateFactory,
        final JsonConverter jsonConverter,
        final String brandName) {
        this.apiEntitlements = apiEntitlements;
        this.getImplicitlyActivatedTicketUseCaseFactory = getImplicitlyActivatedTicketUseCaseFactory;
        this.ticketDetailsFactory = ticketDetailsFactory;
        this.getBarcodeGeneratorJob = getBarcodeGeneratorJob;
        this.getVisualValidationColoursJobFactory = getVisualValidationColoursJobFactory;
        this.getTicketStateGeneratorJob = getTicketStateGeneratorJob;
        this.getUsagePeriodInfoGeneratorJob = getUsagePeriodInfoGeneratorJob;
        this.getTicketDisplayConfigurationJob = getTicketDisplayConfigurationJob;
        this.selectedForValidationPredicateFactory = selectedForValidationPredicateFactory;
        this.jsonConverter = jsonConverter;
        this.brandName = brandName;
    }

    /**
     * Builds a failed result with the given code and message and no underlying cause; the success
     * value is null.
     */
    private JobResult<TicketDisplayBundle> notifyError(
        final Integer errorCode,
        final String errorMessage) {
        final UniversalTicketError ticketError = new UniversalTicketError(errorCode, errorMessage);
        return new JobResult<>(null, ticketError);
    }

    /**
     * Wraps any lower-level failure as code 900 "Unexpected error." and keeps the original error
     * as its cause, so callers see a single code for every failure in a collaborator.
     */
    private JobResult<TicketDisplayBundle> notifyUnexpectedError(final com.belsavik.talrovo.sdk.error.Error error) {
        final UniversalTicketError ticketError = new UniversalTicketError(900, "Unexpected error.", error);
        return new JobResult<>(null, ticketError);
    }

    /**
     * Steps run in a fixed order, and a failure at any step returns at once without running later
     * steps. A ticket that is not active still yields a bundle, with null barcode and colour
     * generators.
     */
    public JobResult<TicketDisplayBundle> getTicketDisplayBundle(
        final String ticketId,
        final boolean showVisualValidation,
        final UniversalTicketScreenConfigurationInternal screenConfiguration) {
        // Checked before any ticket is fetched, so a caller without the entitlement triggers no
        // activation attempt.
        if (!apiEntitlements.hasUniversalTicket()) {
            return notifyError(100, "This API requires the universal-ticket entitlement");
        }

        // Not final, because it may be replaced by the result of a second fetch.
        JobResult<Ticket> jobResult = getImplicitlyActivatedTicketUseCaseFactory.create(ticketId).execute();
        final com.belsavik.talrovo.sdk.error.Error jobError = jobResult.getFailure();
        // Only a failure in the "ticket.activation" domain with the already-active code triggers
        // the retry; any other error falls through to the failure check below. The retry runs at
        // most once, and its result is used whether it succeeds or fails.
        if (jobError != null &&
            jobError.getDomain().equals("ticket.activation") &&
            jobError.getCode().equals(ActivationError.CODE_ALREADY_ACTIVE)) {
            // The ticket is already active, so fetch it once more
            jobResult = getImplicitlyActivatedTicketUseCaseFactory.create(ticketId).execute();
        }

        // Catches both a first-attempt failure that was not retried and a failed retry.
        if (jobResult.hasFailed()) {
            return notifyUnexpectedError(jobResult.getFailure());
        }

        final Ticket ticket = jobResult.getSuccess();

        // Rejected before conversion, so an unknown state never reaches the details factory or the
        // generators.
        if (ticket.getState() == TicketState.UNKNOWN) {
            return notifyError(101, "Unknown state");
        }

        // The conversion can fail, and that failure is reported as unexpected.
        JobResult<TicketDetails> ticketDetailsJobResult = ticketDetailsFactory.convert(ticket);
        if (ticketDetailsJobResult.hasFailed()) {
            return notifyUnexpectedError(ticketDetailsJobResult.getFailure());
        }

        final TicketDetails ticketDetails = ticketDetailsJobResult.getSuccess();

        // These two generators are built for every ticket, whatever its state.
        final TicketStateGenerator ticketStateGenerator =
            getTicketStateGeneratorJob.getTicketStateGeneratorWithTicket(ticket);
        final UsagePeriodInfoGenerator usagePeriodInfoGenerator =
            getUsagePeriodInfoGeneratorJob.getUsagePeriodInfoGeneratorWithTicket(ticket);

        // These stay null unless the ticket is active, and are passed into the bundle as null in
        // that case.
        BarcodeInternalGenerator barcodeGenerator = null;
        VisualValidationColoursGenerator visualValidationColoursGenerator = null;

        // The barcode generator is requested before the colours job, so a barcode failure returns
        // without creating the colours job.
        if (ticket.getState().isActive()) {
            JobResult<BarcodeInternalGenerator> barcodeGeneratorJobResult = getBarcodeGeneratorJob.getBarcodeGenerator(ticket);
            if (barcodeGeneratorJobResult.hasFailed()) {
                return notifyUnexpectedError(barcodeGeneratorJobResult.getFailure());
            }
            barcodeGenerator = barcodeGeneratorJobResult.getSuccess();

            JobResult<VisualValidationColoursGenerator> coloursForValidationGeneratorJobResult =
                getVisualValidationColoursJobFactory.create(ticket, showVisualValidation).execute();
            if (coloursForValidationGeneratorJobResult.hasFailed()) {
                return notifyUnexpectedError(coloursForValidationGeneratorJobResult.getFailure());
            }
            visualValidationColoursGenerator = coloursForValidationGeneratorJobResult.getSuccess();
        }

        final String ticketDetailsJson;
        try {
            // A JSONException from the converter is turned into a JsonError that keeps only the
            // exception message.
            ticketDetailsJson = jsonConverter.convertModelToJSONObject(ticketDetails).toString();
        } catch (JSONException e) {
            return notifyUnexpectedError(new JsonError(e.getMessage()));
        }

        // Used when no symbol names a template.
        String template = "default";
        for (final String symbol : ticketDetails.getTicketSymbols()) {
            final String[] split = symbol.split("=");
            // A symbol counts only if it splits into exactly two parts with the key "template".
            // For example, "template=compact" sets "compact", while "template=a=b" splits into
            // three parts and is skipped. When several symbols match, the last one wins.
            if (split.length == 2 && "template".equals(split[0])) {
                template = split[1];
            }
        }

        // Layout preset and default validation method come from the ticket. A failure here is
        // already wrapped as code 102 by the configuration job and is wrapped again as 900.
        JobResult<TicketDisplayConfiguration> ticketDetailDisplayConfigurationJobResult = getTicketDisplayConfigurationJob.getTicketDisplayConfiguration(
            screenConfiguration,
            ticket.getLayoutPreset(),
            ticket.getDefaultValidationMethod());

        if (ticketDetailDisplayConfigurationJobResult.hasFailed()) {
            return notifyUnexpectedError(ticketDetailDisplayConfigurationJobResult.getFailure());
        }

        TicketDisplayConfiguration ticketDisplayConfiguration = ticketDetailDisplayConfigurationJobResult.getSuccess();
        // Built from the configuration just loaded, so it reflects the brand's
        // selected-for-validation settings merged in by the configuration job.
        final SelectedForValidationPredicate selectedForValidationPredicate = selectedForValidationPredicateFactory.create(
            ticketDisplayConfiguration.getSelectedForValidationConfiguration(),
            ticket
        );

        // The sole-sales-channel flag is read from the entitlements at this moment rather than
        // cached.
        TicketDisplayBundle bundle = new TicketDisplayBundle(
            ticketDetails,
            ticket.getState(),
            barcodeGenerator,
            visualValidationColoursGenerator,
            ticketStateGenerator,
            usagePeriodInfoGenerator,
            ticketDetailsJson,
            template,
            ticketDisplayConfiguration,
            selectedForValidationPredicate,
            brandName,
            apiEntitlements.isSoleSalesChannel()
        );

        // Success result with no error.
        return new JobResult<>(bundle, null);
    }
}
