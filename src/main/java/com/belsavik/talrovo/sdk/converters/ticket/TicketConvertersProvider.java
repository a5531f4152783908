/*
 * Collects the ticket converters, from barcodes, routes and stations to refunds, receipts and sync
 * requests and responses, into one list, each made with the same JsonConverterUtils. Each call to
 * provide makes new instances and a new mutable list. The nested models that TicketConverter reads
 * each have a converter in this list alongside TicketConverter itself: Price, Composite, Route,
 * ValidityPeriod, ActivationDetails, IdentityInformation, TypedPayload, VisVal and
 * PaymentCardInfo.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the converters of tickets, their sync with the broker, refunds and receipts.
 */
public class TicketConvertersProvider {

    private final JsonConverterUtils jsonConverterUtils;

    public TicketConvertersProvider(final JsonConverterUtils jsonConverterUtils) {
        this.jsonConverterUtils = jsonConverterUtils;
    }

    /**
     * The 31 entries below are added in alphabetical order of class name, and each gets its own
     * instance. A new ticket converter has to be added here to be in the returned list.
     */
    public List<BaseConverter<?>> provide() {
        final List<BaseConverter<?>> converters = new ArrayList<>();

        converters.add(new ActivationDetailsConverter(jsonConverterUtils));
        converters.add(new BarcodeSummaryConverter(jsonConverterUtils));
        converters.add(new CompositeConverter(jsonConverterUtils));
        converters.add(new CriticalTicketDetailsConverter(jsonConverterUtils));
        converters.add(new IdentityInformationConverter(jsonConverterUtils));
        converters.add(new LocalTicketsMetadataConverter(jsonConverterUtils));
        converters.add(new MultiLegJourneySummaryConverter(jsonConverterUtils));
        converters.add(new PaymentCardInfoConverter(jsonConverterUtils));
        converters.add(new PriceConverter(jsonConverterUtils));
        converters.add(new RawTicketConverter(jsonConverterUtils));
        converters.add(new RefundAdjustmentConverter(jsonConverterUtils));
        converters.add(new RefundDetailsConverter(jsonConverterUtils));
        converters.add(new RefundGroupConverter(jsonConverterUtils));
        converters.add(new RefundRequestConverter(jsonConverterUtils));
        converters.add(new RefundResponseConverter(jsonConverterUtils));
        converters.add(new RefundTicketConverter(jsonConverterUtils));
        converters.add(new ResendReceiptRequestConverter(jsonConverterUtils));
        converters.add(new RouteConverter(jsonConverterUtils));
        converters.add(new SelectedForValidationBrandConfigurationConverter(jsonConverterUtils));
        converters.add(new StationConverter(jsonConverterUtils));
        converters.add(new TicketActivationSyncDataConverter(jsonConverterUtils));
        converters.add(new TicketConverter(jsonConverterUtils));
        // TicketDetailsConverter is listed too although it only writes; asking it to read
        // TicketDetails throws a JSONException.
        converters.add(new TicketDetailsConverter(jsonConverterUtils));
        converters.add(new TicketSyncDataConverter(jsonConverterUtils));
        converters.add(new TicketSyncRequestBodyConverter(jsonConverterUtils));
        converters.add(new TicketSyncRequestConverter(jsonConverterUtils));
        converters.add(new TicketSyncResponseBodyConverter(jsonConverterUtils));
        converters.add(new TicketSyncResponseConverter(jsonConverterUtils));
        converters.add(new TypedPayloadConverter(jsonConverterUtils));
        converters.add(new ValidityPeriodConverter(jsonConverterUtils));
        converters.add(new VisValConverter(jsonConverterUtils));

        return converters;
    }
}
