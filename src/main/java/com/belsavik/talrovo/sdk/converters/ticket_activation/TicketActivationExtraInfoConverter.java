/*
 * Maps a TicketActivationExtraInfo to and from a JSON object that holds one nested object under
 * the key "geolocationData". JsonConverterUtils handles the nested GeolocationData. Both
 * directions use the same key, so output from convertModelToJSONObject reads back through
 * convertJSONObjectToModel.
 */
package com.belsavik.talrovo.sdk.converters.ticket_activation;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.geolocation.GeolocationData;
import com.belsavik.talrovo.sdk.internal.models.ticket_activation.TicketActivationExtraInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link BaseConverter} for {@link TicketActivationExtraInfo} models.
 *
 */
public class TicketActivationExtraInfoConverter extends BaseConverter<TicketActivationExtraInfo> {

    /**
     * Shared helper that every field read and write goes through, including the nested
     * GeolocationData.
     */
    private final JsonConverterUtils jsonConverterUtils;

    public TicketActivationExtraInfoConverter(final JsonConverterUtils jsonConverterUtils) {
        super(TicketActivationExtraInfo.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TicketActivationExtraInfo convertJSONObjectToModel(
            final JSONObject jsonObject
    ) throws JSONException {
        // The nested object is read with GeolocationData.class, so the helper returns a typed
        // GeolocationData rather than a raw JSONObject.
        return new TicketActivationExtraInfo(
                jsonConverterUtils.getJSONObject(jsonObject, "geolocationData", GeolocationData.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(
            final TicketActivationExtraInfo ticketActivationExtraInfo
    ) throws JSONException {
        final JSONObject jsonObject = new JSONObject();

        jsonConverterUtils.putJSONObject(jsonObject, "geolocationData", ticketActivationExtraInfo.getGeolocationData());
        return jsonObject;
    }

}
