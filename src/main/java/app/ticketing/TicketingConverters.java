package app.ticketing;

import app.collections3.Converter;

import com.cytadex.payment.configuration.TicketingAgencyCapability;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgencyCapabilities;

/**
 * Converters between the protocol's ticketing values and the app's.
 */
public final class TicketingConverters {

    private TicketingConverters() {
    }

    /** A protocol capability (feature) of an agency as the app's capability of the same name. */
    public static final Converter<MVTicketingAgencyCapabilities, TicketingAgencyCapability, RuntimeException> FEATURE_CONVERTER =
            capability -> TicketingAgencyCapability.valueOf(capability.name());
}
