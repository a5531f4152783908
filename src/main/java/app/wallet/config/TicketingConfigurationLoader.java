/*
 * Fetches the ticketing configuration from the server and turns the answer into a
 * TicketingConfiguration. load builds the request URI and sends it, and the nested decoder reads
 * the Thrift response. The decoder gathers the known capabilities into an enum set and groups the
 * agencies into lists by provider id, keeping the response's order within each list.
 */
package app.wallet.config;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.appdata.AppDataPart2;
import app.bridge.UriServerRequest;
import app.bridge.ThriftResponseRequest;
import app.resources7.StringIds;
import app.ticketing.TicketingConverters;

import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.request.ServerException;
import com.cytadex.image.ImageConverter;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.configuration.TicketingAgencyCapability;
import com.cytadex.request.RequestContext;
import com.cytadex.ticketing.ticket.TicketAgency;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgency;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgencyCapabilities;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingConfigurationResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the "TICKETING_CONFIGURATION" part: the metro's ticketing configuration, a GET of the secured
 * app server's api_path_ticketing_configuration (MVTicketingConfigurationResponse).
 */
public final class TicketingConfigurationLoader extends AppDataPart2<TicketingConfiguration> {

    /** This part has no local copy: it is always fetched. */
    @Override
    @Nullable
    public TicketingConfiguration loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) {
        return null;
    }

    @Override
    @NonNull
    public TicketingConfiguration load(@NonNull AppDataManager appDataManager, @NonNull RequestContext requestContext) throws IOException, ServerException {
        // The URI joins the secured app server path and the ticketing configuration API path, with
        // the request context's session passed along.
        Uri uri = UriServerRequest.buildUri(requestContext.context, StringIds.server_path_app_server_secured_url,
                StringIds.api_path_ticketing_configuration, "", requestContext.session, null);
        // sendAndReadResponse runs the exchange, and the decoder's parseResponse builds the
        // result; IOException and ServerException from the exchange reach the caller unchanged.
        return new UriServerRequest<>(requestContext, uri, TicketingConfigurationDecoder.class).sendAndReadResponse().result;
    }

    /** Reads the server's answer into a {@link TicketingConfiguration}. */
    public static final class TicketingConfigurationDecoder extends ThriftResponseRequest<MVTicketingConfigurationResponse, TicketingConfiguration> {

        public TicketingConfigurationDecoder() {
            super(MVTicketingConfigurationResponse.class);
        }

        @Override
        public TicketingConfiguration parseResponse(MVTicketingConfigurationResponse response) {
            // Starting from an empty set means a response with no capabilities gives an empty
            // configuration set, so no buy or top-up buttons are shown.
            EnumSet<TicketingAgencyCapability> capabilities = EnumSet.noneOf(TicketingAgencyCapability.class);
            if (response.isSetCapabilities()) {
                for (MVTicketingAgencyCapabilities capability : response.capabilities) {
                    // A capability this build does not know (read as null) is left out.
                    if (capability != null) {
                        capabilities.add(TicketingConverters.FEATURE_CONVERTER.convert(capability));
                    }
                }
            }
            // Agencies are grouped by provider: A (provider 7), B (provider 9), C (provider 7)
            // become {7: [A, C], 9: [B]}.
            Map<ServerId, List<AgencyEntry>> agencies = new HashMap<>();
            if (response.isSetAgencies()) {
                for (MVTicketingAgency agency : response.agencies) {
                    // Logo and background image are converted only when the response sets them;
                    // otherwise they stay null.
                    TicketAgency ticketAgency = new TicketAgency(agency.agencyKey, agency.name,
                            agency.isSetLogo() ? ImageConverter.toImage(agency.logo) : null,
                            agency.isSetBackgroundImage() ? ImageConverter.toImage(agency.backgroundImage) : null);
                    ServerId providerId = new ServerId(agency.providerId);
                    List<AgencyEntry> entries = agencies.get(providerId);
                    // The first agency of a provider creates that provider's list; later agencies
                    // of the same provider are appended to it.
                    if (entries == null) {
                        entries = new ArrayList<>();
                        agencies.put(providerId, entries);
                    }
                    entries.add(new AgencyEntry(ticketAgency));
                }
            }
            // The constructor copies both the map and the set, so the collections built here are
            // not shared with the result.
            return new TicketingConfiguration(agencies, capabilities);
        }
    }
}
