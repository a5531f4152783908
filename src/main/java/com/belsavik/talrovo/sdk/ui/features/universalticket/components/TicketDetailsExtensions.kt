/*
 * Turns a TicketDetails into a TicketSummary by copying each field into a TicketSummaryBuilder and
 * then building it. Date fields are passed as their .time values. Activation data is taken out of
 * activationSummary, and the composite fare type comes from compositeProduct. The builder can
 * refuse the values by throwing TicketSummaryBuilderException, which this function passes on to
 * its caller.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.components

import com.belsavik.talrovo.sdk.jobs.ticket.get.TicketSummaryBuilder
import com.belsavik.talrovo.sdk.jobs.ticket.get.TicketSummaryBuilderException
import com.belsavik.talrovo.sdk.models.ticket.TicketDetails
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary

/**
 * Declared so Java callers see the exception that build() may throw.
 */
@Throws(TicketSummaryBuilderException::class)
internal fun TicketDetails.convertToTicketSummary(): TicketSummary {
    return TicketSummaryBuilder()
        .setFareType(fareType)
        .setFinalisationDate(finalisationDate?.time)
        .setExpectedFinalisationDate(expectedFinalisationDate.time)
        .setProductName(productName)
        .setState(state)
        .setTicketId(ticketId)
        .setValidFrom(validFrom.time)
        .setValidTo(validTo.time)
        .setPurchaseDate(purchasedDate.time)
        .setActivationStartDate(activationSummary.activationStart?.time)
        .setActivationEndDate(activationSummary.activationEnd?.time)
        .setOriginStation(origin)
        .setViaStations(viaStations)
        .setDestinationStation(destination)
        .setCompositeFareType(compositeProduct?.fareType)
        .setPrice(price)
        .setMaxActivations(activationSummary.maxActivations)
        .setActivationsUsed(activationSummary.activationsUsed)
        .setTicketStrapline(ticketStrapline)
        .setTicketSymbols(ticketSymbols)
        .setProofOfEntitlement(proofOfEntitlement)
        .setExternalTicketReference(externalTicketReference)
        .setOriginalTicketId(originalTicketId)
        .setSelfServiceRefundEnabled(isSelfServiceRefundEnabled)
        .setEligibleForImplicitActivation(activationSummary.isEligibleForImplicitActivation)
        .setMultiLegJourneySummary(multiLegJourneySummary)
        .build()
}
