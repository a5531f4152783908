/*
 * Fills text templates with ticket data by replacing double-brace tokens such as {{productName}}
 * or {{validFrom}}. renderContent first builds a fresh token-to-value map from the ticket. Missing
 * fare, composite, validity, activation or route data becomes an empty string. It then rewrites
 * the template one token at a time. Dates are formatted with the DateFormat chosen when the
 * Factory creates the renderer, and the price with the shared PriceFormatter. Nothing is cached
 * between calls, so each render reflects the ticket's current values.
 */
package com.belsavik.talrovo.sdk.ui.features.ticket;

import androidx.annotation.Nullable;

import com.belsavik.talrovo.sdk.helpers.PriceFormatter;
import com.belsavik.talrovo.sdk.helpers.StringUtils;
import com.belsavik.talrovo.sdk.internal.models.brand_data.StationInternal;
import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;
import com.belsavik.talrovo.sdk.internal.models.ticket.Composite;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.ValidityPeriod;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ConfigurableContentRenderer {

    /**
     * Each renderer gets its own DateFormat from Factory.create, so different screens can render
     * the same ticket with different date styles.
     */
    private final DateFormat dateTimeFormat;
    private final PriceFormatter priceFormatter;

    private ConfigurableContentRenderer(DateFormat dateTimeFormat,
            PriceFormatter priceFormatter) {
        this.dateTimeFormat = dateTimeFormat;
        this.priceFormatter = priceFormatter;
    }

    /**
     * All sixteen tokens get an entry on every call. A token whose data the ticket lacks maps to
     * an empty value, so it is still replaced instead of being left in the template.
     */
    private Map<String, String> buildReplacementsMap(Ticket ticket) {

        Map<String, String> replacements = new HashMap<>();

        replacements.put("{{fareType}}", StringUtils.getNonNullString(ticket.getFareType()));

        replacements.put("{{productName}}", StringUtils.getNonNullString(ticket.getProductName()));

        replacements.put("{{eTicketNumber}}", StringUtils.getNonNullString(ticket.getId()));

        replacements
                .put("{{validFrom}}", getFormattedValidFromDateTime(ticket.getValidityPeriod()));
        replacements
                .put("{{validTo}}", getFormattedValidToDateTime(ticket.getValidityPeriod()));

        replacements.put("{{price}}", getFormattedPrice(ticket.getPrice()));

        replacements
                .put("{{compositeFareType}}", getCompositeFareType(ticket.getComposite()));

        replacements.put("{{maxActivations}}",
                getFormattedMaxActivations(ticket.getActivationDetails()));

        // These defaults stay empty when the ticket has no route, so every station and zone token
        // renders as an empty string.
        String originStation = "";
        String originStationShort = "";
        String originZone = "";
        String destinationStation = "";
        String destinationStationShort = "";
        String destinationZone = "";
        String viaStation = "";
        String viaStationShort = "";
        // if the route is not-empty, then fill the route fields:
        if (ticket.getRoute() != null) {
            // fill origin stations
            StationInternal origin = ticket.getRoute().getOriginStation();
            originStation = origin.getName();
            originStationShort = origin.getShortName();
            originZone = origin.getZoneId();
            // fill destination stations
            StationInternal destination = ticket.getRoute().getDestinationStation();
            destinationStation = destination.getName();
            destinationStationShort = destination.getShortName();
            destinationZone = destination.getZoneId();

            // fill via/stopover stations if they are present
            if (ticket.getRoute().getAvailableViaStations() != null &&
                    ticket.getRoute().getAvailableViaStations().size() >= 1) {
                // if the via station is not-empty (i.e. exists) then retrieve it
                StationInternal viaStationObject = ticket.getRoute().getAvailableViaStations().get(0);
                viaStation = viaStationObject.getName();
                viaStationShort = viaStationObject.getShortName();
                // if there are multiple stopovers, only the 1st in the list is used
            }
        }
        replacements.put("{{originStation}}", originStation);
        replacements.put("{{originStationShort}}", originStationShort);
        replacements.put("{{originZone}}", originZone);
        replacements.put("{{destinationStation}}", destinationStation);
        replacements.put("{{destinationStationShort}}", destinationStationShort);
        replacements.put("{{destinationZone}}", destinationZone);
        replacements.put("{{viaStation}}", viaStation);
        replacements.put("{{viaStationShort}}", viaStationShort);

        return replacements;
    }

    /**
     * Returns "" when either the composite or its fare type is null.
     */
    private String getCompositeFareType(Composite composite) {
        if (composite == null || composite.getFareType() == null) {
            return "";
        }
        return composite.getFareType();
    }

    /**
     * Treats the timestamp as milliseconds since the epoch, as java.util.Date expects. For
     * example, 0 is formatted as the epoch instant, shown in the DateFormat's own time zone.
     */
    private String getFormattedDateTime(@Nullable Long timestamp) {
        if (timestamp == null) {
            return "";
        }
        return dateTimeFormat.format(new Date(timestamp));
    }

    private String getFormattedMaxActivations(@Nullable ActivationDetails activationDetails) {
        if (activationDetails == null || activationDetails.getMaxActivations() == null) {
            return "";
        }
        return activationDetails.getMaxActivations().toString();
    }

    /**
     * Unlike the other helpers, this has no null check of its own; a null price is passed straight
     * to PriceFormatter.format.
     */
    private String getFormattedPrice(@Nullable Price price) {
        return priceFormatter.format(price);
    }

    private String getFormattedValidFromDateTime(@Nullable ValidityPeriod validityPeriod) {
        if (validityPeriod == null) {
            return "";
        }
        return getFormattedDateTime(validityPeriod.getValidFromTimestamp());
    }

    private String getFormattedValidToDateTime(@Nullable ValidityPeriod validityPeriod) {
        if (validityPeriod == null) {
            return "";
        }
        return getFormattedDateTime(validityPeriod.getValidToTimestamp());
    }

    /**
     * Given a template where tokens are wrapped in double curly braces, and a map of
     * token:replacement pairs, generate a string where the {@code Map} keys have been replaced
     * with their respective values.
     * @param template to be replaced
     * @param replacements map of token:replacement
     * @return replaced string
     */
    private String replaceTokens(String template, Map<String, String> replacements) {
        StringBuilder builder = new StringBuilder(template);
        // HashMap iteration order is unspecified. If one value contains a different token, whether
        // that token also gets replaced depends on which entry is processed first.
        for (Map.Entry<String, String> tokenEntry : replacements.entrySet()) {
            String token = tokenEntry.getKey();
            String replacement = tokenEntry.getValue();
            // The search resumes just past the inserted text, so a value that contains its own
            // token is not expanded again and the loop ends. For example, "{{price}} / {{price}}"
            // with the value "5.00" first becomes "5.00 / {{price}}". The search then restarts at
            // index 4, finds the second token at 7, and produces "5.00 / 5.00".
            int index = builder.indexOf(token, 0);
            while (index > -1) {
                builder.replace(index, index + token.length(), replacement);
                index = builder.indexOf(token, index + replacement.length());
            }
        }
        return builder.toString();
    }

    /**
     * Builds the map and then substitutes each token across the whole template; a template that
     * contains no tokens comes back unchanged.
     */
    public String renderContent(String template, Ticket ticket) {
        Map<String, String> replacementsMap = buildReplacementsMap(ticket);
        return replaceTokens(template, replacementsMap);
    }

    /**
     * Keeps the PriceFormatter taken from the locator, so callers only have to supply a DateFormat
     * when creating a renderer.
     */
    public static class Factory {

        private final PriceFormatter priceFormatter;

        public Factory(PriceFormatter priceFormatter) {
            this.priceFormatter = priceFormatter;
        }

        public ConfigurableContentRenderer create(DateFormat dateTimeFormat) {
            return new ConfigurableContentRenderer(dateTimeFormat, priceFormatter);
        }
    }
}
