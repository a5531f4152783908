/*
 * Converts TicketFaceMetadata to and from a JSON object holding the keys lastModified and
 * lastChecked, using the same key names in both directions and the injected jsonConverterUtils for
 * the string and for writing.
 */
package com.belsavik.talrovo.sdk.internal.models.brand_data;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketFaceMetadataConverter
        extends BaseConverter<TicketFaceMetadata> {

    private final JsonConverterUtils jsonConverterUtils;

    public TicketFaceMetadataConverter(final JsonConverterUtils jsonConverterUtils) {
        super(TicketFaceMetadata.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TicketFaceMetadata convertJSONObjectToModel(final JSONObject json) throws JSONException {
        // json.getLong throws JSONException when lastChecked is missing or cannot be read as a
        // number, whereas the string is read through jsonConverterUtils.getString.
        return new TicketFaceMetadata(
                jsonConverterUtils.getString(json, "lastModified"),
                json.getLong("lastChecked")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final TicketFaceMetadata model) throws
            JSONException {
        JSONObject json = new JSONObject();

        // Writes the same two keys that convertJSONObjectToModel reads.
        jsonConverterUtils.putString(json, "lastModified", model.getLastModified());
        jsonConverterUtils.putLong(json, "lastChecked", model.getLastChecked());

        return json;
    }

}
