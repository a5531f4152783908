/*
 * Converts local tickets metadata between JSON and the model through JsonConverterUtils. The
 * metadata holds a list of ticket ids, a storage version, and the last synchronisation token and
 * timestamp.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.LocalTicketsMetadata;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalTicketsMetadataConverter extends BaseConverter<LocalTicketsMetadata> {

    private final JsonConverterUtils jsonConverterUtils;

    public LocalTicketsMetadataConverter(JsonConverterUtils jsonConverterUtils) {
        super(LocalTicketsMetadata.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public LocalTicketsMetadata convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        return new LocalTicketsMetadata(
            jsonConverterUtils.getJSONArray(jsonObject, "ticketIds", String.class),
            jsonConverterUtils.getInteger(jsonObject, "ticketStorageVersion", 0),
            jsonConverterUtils.getString(jsonObject, "lastSynchronisationSessionToken"),
            jsonConverterUtils.getLong(jsonObject, "lastSynchronisationTimestamp", 0L)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(LocalTicketsMetadata model) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Writes the same four keys, with ticketIds as a JSON array, so a stored record reads back
        // through the method above.
        jsonConverterUtils.putJSONArray(jsonObject, "ticketIds", model.getTicketIds());
        jsonConverterUtils.putInteger(jsonObject, "ticketStorageVersion", model.getTicketStorageVersion());
        jsonConverterUtils.putString(
            jsonObject, "lastSynchronisationSessionToken", model.getLastSynchronisationSessionToken()
        );
        jsonConverterUtils.putLong(
            jsonObject, "lastSynchronisationTimestamp", model.getLastSynchronisationTimestamp()
        );
        return jsonObject;
    }
}
