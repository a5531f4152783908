/*
 * Converts the sync data for a ticket activation between JSON and the TicketActivationSyncData
 * model: an activation start held as a long and a nested geolocation record. The geolocation is
 * handed to the shared helper with GeolocationData.class, so it is converted as that model type.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.geolocation.GeolocationData;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketActivationSyncData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converter for TicketActivationSyncData models.
 */
public class TicketActivationSyncDataConverter extends BaseConverter<TicketActivationSyncData> {

    private final JsonConverterUtils jsonConverterUtils;

    public TicketActivationSyncDataConverter(JsonConverterUtils jsonConverterUtils) {
        super(TicketActivationSyncData.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TicketActivationSyncData convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // Arguments are positional, activation start first and geolocation second, matching the
        // TicketActivationSyncData constructor.
        return new TicketActivationSyncData(
                jsonConverterUtils.getLong(jsonObject, "activationStart"),
                jsonConverterUtils.getJSONObject(jsonObject, "geolocation", GeolocationData.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(TicketActivationSyncData model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // Writes the same two keys the reader expects, so the result can be fed back into
        // convertJSONObjectToModel.
        jsonConverterUtils.putLong(jsonObject, "activationStart", model.getActivationStart());
        jsonConverterUtils.putJSONObject(jsonObject, "geolocation", model.getGeolocation());
        return jsonObject;
    }
}
