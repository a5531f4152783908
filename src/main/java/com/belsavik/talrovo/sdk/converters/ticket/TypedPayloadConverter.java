/*
 * Converts a TypedPayload to and from a flat JSON object of seven fields: five strings plus the
 * booleans "primary" and "dynamic". Each field is read and written under the same key through
 * JsonConverterUtils, so both methods must list the same keys for a model to survive a round trip.
 * A field added to only one side is either dropped on write or never set on read.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.TypedPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class TypedPayloadConverter extends BaseConverter<TypedPayload> {

    private final JsonConverterUtils jsonConverterUtils;

    public TypedPayloadConverter(
            final JsonConverterUtils jsonConverterUtils) {
        super(TypedPayload.class);

        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TypedPayload convertJSONObjectToModel(
            final JSONObject jsonObject) throws JSONException {
        // Fields are set one by one on a fresh instance with no checks or defaults here, so a
        // missing key yields whatever JsonConverterUtils returns for it.
        final TypedPayload payload = new TypedPayload();
        payload.setPayload(jsonConverterUtils.getString(jsonObject, "payload"));
        payload.setEncodingType(jsonConverterUtils.getString(jsonObject, "encodingType"));
        payload.setEncodingFormat(jsonConverterUtils.getString(jsonObject, "encodingFormat"));
        payload.setSymbology(jsonConverterUtils.getString(jsonObject, "symbology"));
        payload.setPrimary(jsonConverterUtils.getBoolean(jsonObject, "primary"));
        payload.setDynamic(jsonConverterUtils.getBoolean(jsonObject, "dynamic"));
        payload.setName(jsonConverterUtils.getString(jsonObject, "name"));
        return payload;
    }

    @Override
    public JSONObject convertModelToJSONObject(
            final TypedPayload payload) throws JSONException {
        // Key names written here must match those read in convertJSONObjectToModel.
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "payload", payload.getPayload());
        jsonConverterUtils.putString(jsonObject, "encodingType", payload.getEncodingType());
        jsonConverterUtils.putString(jsonObject, "encodingFormat", payload.getEncodingFormat());
        jsonConverterUtils.putString(jsonObject, "symbology", payload.getSymbology());
        jsonConverterUtils.putBoolean(jsonObject, "primary", payload.isPrimary());
        jsonConverterUtils.putBoolean(jsonObject, "dynamic", payload.isDynamic());
        jsonConverterUtils.putString(jsonObject, "name", payload.getName());
        return jsonObject;
    }
}
