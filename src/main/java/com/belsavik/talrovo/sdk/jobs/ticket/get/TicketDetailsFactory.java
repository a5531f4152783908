/*
 * Turns an internal ticket model into the public TicketDetails and wraps it in a JobResult, so
 * callers get either the details or an error and never an exception from building. The convert
 * method copies plain fields, turns timestamps into dates and builds nested summaries for
 * composite products, multi-leg journeys, routes and barcodes, all into one TicketDetailsBuilder.
 * It then runs the usage-period job on the same ticket. A failure there, or a
 * TicketDetailsBuilderException from build, becomes the failure side of the result.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.helpers.PriceFormatter;
import com.belsavik.talrovo.sdk.helpers.SafeConversionUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;
import com.belsavik.talrovo.sdk.internal.models.ticket.Composite;
import com.belsavik.talrovo.sdk.internal.models.ticket.IdentityInformation;
import com.belsavik.talrovo.sdk.internal.models.ticket.Route;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TypedPayload;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.ticket.usage_period.UsagePeriodProcessorJob;
import com.belsavik.talrovo.sdk.models.brand_data.Station;
import com.belsavik.talrovo.sdk.models.ticket.ActivationSummary;
import com.belsavik.talrovo.sdk.models.ticket.BarcodeSummary;
import com.belsavik.talrovo.sdk.models.ticket.CompositeProductDetails;
import com.belsavik.talrovo.sdk.models.ticket.MultiLegJourneySummary;
import com.belsavik.talrovo.sdk.models.ticket.TicketDetails;
import com.belsavik.talrovo.sdk.models.ticket.UsagePeriodInfo;
import com.belsavik.talrovo.sdk.models.ticket.ValidationMethod;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class TicketDetailsFactory {

    private final ActivationSummaryFactory activationSummaryFactory;
    private final PriceFormatter priceFormatter;
    private final SafeConversionUtils safeConversionUtils;
    private final UsagePeriodProcessorJob usagePeriodProcessorJob;
    private final ExceptionToErrorConverter exceptionToErrorConverter;

    /**
     * Every collaborator is stored as given, with no null checks, so each must be non-null before
     * convert is called.
     */
    public TicketDetailsFactory(
            final ActivationSummaryFactory activationSummaryFactory,
            final PriceFormatter priceFormatter,
            final SafeConversionUtils safeConversionUtils,
            final UsagePeriodProcessorJob usagePeriodProcessorJob,
            final ExceptionToErrorConverter exceptionToErrorConverter) {
        this.activationSummaryFactory = activationSummaryFactory;
        this.priceFormatter = priceFormatter;
        this.safeConversionUtils = safeConversionUtils;
        this.usagePeriodProcessorJob = usagePeriodProcessorJob;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
    }

    /**
     * The ticket, its validity period and its state are dereferenced with no checks, so all three
     * must be non-null. The other optional parts are either checked here or passed on to the
     * builder as they are.
     */
    public JobResult<TicketDetails> convert(Ticket ticket) {

        // This stays null for a non-composite ticket, and that null is handed to the builder as
        // is.
        CompositeProductDetails compositeProductDetails = null;
        if (ticket.getComposite() != null) {
            final Composite underTest = ticket.getComposite();
            compositeProductDetails =
                    CompositeProductDetails.builder()
                            .productName(underTest.getName())
                            .fareType(underTest.getFareType())
                            .size(underTest.getSize())
                            .ticketStrapline(underTest.getStrapline())
                            .build();
        }

        final ActivationDetails activationDetails = ticket.getActivationDetails();
        final ActivationSummary activationSummary = activationSummaryFactory.create(activationDetails);
        // All five timestamps go through the same conversion helper, so whatever it returns for a
        // missing timestamp is what the builder receives.
        final Date expectedFinalisationTimestampDate =
                safeConversionUtils.getSafeDateFromTimestamp(ticket.getExpectedFinalizationTimestamp());
        final Date finalisationTimestampDate =
                safeConversionUtils.getSafeDateFromTimestamp(ticket.getFinalizationTimestamp());
        final Date purchasedTimestampDate = safeConversionUtils.getSafeDateFromTimestamp(
                ticket.getPurchasedTimestamp());
        final Date validFromTimestampDate = safeConversionUtils.getSafeDateFromTimestamp(
                ticket.getValidityPeriod().getValidFromTimestamp());
        final Date validToTimestampDate = safeConversionUtils.getSafeDateFromTimestamp(
                ticket.getValidityPeriod().getValidToTimestamp());
        // The display name is derived from both the fare type and the product name. The raw
        // product name is still passed on separately below.
        final String generatedProductDisplayName =
                GenerateDisplayProductName.generateDisplayProductName(ticket.getFareType(), ticket.getProductName
                        ());

        // The amount and its formatted text both come from the same getPrice call, so they always
        // describe one value. selectedForValidation is taken from whether the ticket has unsynced
        // activations.
        final TicketDetailsBuilder ticketDetailsBuilder = new TicketDetailsBuilder()
                .ticketId(ticket.getId())
                .fareType(ticket.getFareType())
                .productName(ticket.getProductName())
                .productDisplayName(generatedProductDisplayName)
                .ticketStrapline(ticket.getTicketStrapline())
                .compositeProduct(compositeProductDetails)
                .regulations(ticket.getTicketRegulations())
                .state(ticket.getState().getBrokerName())
                .activationSummary(activationSummary)
                .purchasedDate(purchasedTimestampDate)
                .validFrom(validFromTimestampDate)
                .validTo(validToTimestampDate)
                .finalisationDate(finalisationTimestampDate)
                .expectedFinalisationDate(expectedFinalisationTimestampDate)
                .price(ticket.getPrice())
                .formattedPrice(priceFormatter.format(ticket.getPrice()))
                .paymentDetails(ticket.getPaymentCardInfo())
                .subBrandId(ticket.getSubBrandId())
                .ticketSymbols(ticket.getTicketSymbolIds())
                .defaultValidationMethod(ValidationMethod.parse(ticket.getDefaultValidationMethod()))
                .riderType(ticket.getRiderType())
                .transportModes(ticket.getTransportModes())
                .availableTransferModes(ticket.getTransferTo())
                .requiresFeatures(ticket.getRequiresFeature())
                .groupId(ticket.getGroupId())
                .groupSortIndex(ticket.getGroupSortIndex())
                .selfServiceRefundEnabled(ticket.getSelfServiceRefundEnabled())
                .selectedForValidation(ticket.hasUnsyncedActivations());

        // A multi-leg summary is attached only when a journey id exists. The previous and next
        // transfer agency ids are copied without checks, so either may be null inside the summary.
        String multiLegJourneyId = ticket.getMultiLegJourneyId();
        if (multiLegJourneyId != null) {
            MultiLegJourneySummary multiLegJourneySummary =
                    new MultiLegJourneySummary(
                            multiLegJourneyId,
                            ticket.getPreviousTransferAgencyId(),
                            ticket.getNextTransferAgencyId());
            ticketDetailsBuilder.setMultiLegJourneySummary(multiLegJourneySummary);
        }

        final Route route = ticket.getRoute();
        if (route != null) {
            final List<Station> viaStations =
                    new StationListBuilder().withStationInternalList(route.getAvailableViaStations()).build();
            // Once a route exists, its origin and destination stations must be non-null, because
            // getStation is called on both.
            ticketDetailsBuilder.origin(route.getOriginStation().getStation());
            ticketDetailsBuilder.destination(route.getDestinationStation().getStation());
            ticketDetailsBuilder.viaStations(viaStations);
        } else {
            // A ticket without a route has no via stations (as its summary has).
            ticketDetailsBuilder.viaStations(Collections.emptyList());
        }

        // Proof of entitlement is set only when identity information is present. Otherwise the
        // builder keeps whatever default it has.
        final IdentityInformation proofInformation = ticket.getIdentityInformation();
        if (proofInformation != null) {
            ticketDetailsBuilder.proofOfEntitlement(proofInformation.getProofId());
        }

        List<TypedPayload> ticketPayloads = ticket.getPayloads();
        // A null payload list leaves barcodeSummaries unset, while an empty list sets an empty
        // one, so those two cases reach the builder differently.
        if (ticketPayloads != null) {
            LinkedList<BarcodeSummary> barcodeSummaries = new LinkedList<>();
            for (TypedPayload ticketPayload : ticketPayloads) {
                BarcodeSummary barcodeSummary =
                        new BarcodeSummary(
                                ticketPayload.getName(),
                                ticketPayload.getSymbology(),
                                Boolean.TRUE.equals(ticketPayload.isDynamic()));
                // The primary barcode is placed at the head of the list
                if (Boolean.TRUE.equals(ticketPayload.isPrimary())) {
                    // Each primary payload is pushed to the front. For payloads A (primary), B, C
                    // (primary) the list ends up as C, A, B, so when there are several primaries
                    // the last one wins the head.
                    barcodeSummaries.addFirst(barcodeSummary);
                } else {
                    barcodeSummaries.addLast(barcodeSummary);
                }
            }

            ticketDetailsBuilder.barcodeSummaries(barcodeSummaries);
        }

        // The external reference and the original ticket id are copied even when null.
        ticketDetailsBuilder.externalTicketReference(ticket.getExternalTicketReference());

        ticketDetailsBuilder.originalTicketId(ticket.getOriginalTicketId());

        // This runs only after the builder is fully populated, but its result is checked first. On
        // failure the method returns that failure unchanged and never calls build.
        JobResult<UsagePeriodInfo> usagePeriodInfoResult = usagePeriodProcessorJob.execute(ticket);
        if (usagePeriodInfoResult.hasFailed()) {
            return new JobResult<>(null, usagePeriodInfoResult.getFailure());
        }

        ticketDetailsBuilder.setUsagePeriodInfo(usagePeriodInfoResult.getSuccess());

        try {
            // build can reject the collected values with TicketDetailsBuilderException. The catch
            // turns that into an Error through the converter, so the caller sees a failed
            // JobResult instead of an exception.
            TicketDetails ticketDetails = ticketDetailsBuilder.build();
            return new JobResult<>(ticketDetails, null);
        } catch (final TicketDetailsBuilderException e) {
            final Error error = exceptionToErrorConverter.convertExceptionToError(e);
            return new JobResult<>(null, error);
        }
    }
}
