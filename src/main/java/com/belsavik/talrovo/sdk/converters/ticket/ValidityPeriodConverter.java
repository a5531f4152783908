/*
 * Converts a ValidityPeriod to and from JSON as two long values, "validFromTimestamp" and
 * "validToTimestamp". Both are copied unchanged, with no ordering check between start and end and
 * no unit conversion.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.ValidityPeriod;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidityPeriodConverter extends BaseConverter<ValidityPeriod> {

    private final JsonConverterUtils jsonConverterUtils;

    public ValidityPeriodConverter(
            final JsonConverterUtils jsonConverterUtils) {
        super(ValidityPeriod.class);

        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public ValidityPeriod convertJSONObjectToModel(
            final JSONObject jsonObject) throws JSONException {
        final ValidityPeriod validityPeriod = new ValidityPeriod();

        // Each bound is read independently, so an object carrying only one key still yields a
        // period, with the other bound set to whatever getLong returns for a missing key.
        validityPeriod.setValidFromTimestamp(jsonConverterUtils.getLong(jsonObject, "validFromTimestamp"));
        validityPeriod.setValidToTimestamp(jsonConverterUtils.getLong(jsonObject, "validToTimestamp"));

        return validityPeriod;
    }

    @Override
    public JSONObject convertModelToJSONObject(
            final ValidityPeriod validityPeriod) throws JSONException {
        final JSONObject jsonObject = new JSONObject();

        // Written under the same keys read above so the JSON round-trips.
        jsonConverterUtils.putLong(jsonObject, "validFromTimestamp", validityPeriod.getValidFromTimestamp());
        jsonConverterUtils.putLong(jsonObject, "validToTimestamp", validityPeriod.getValidToTimestamp());

        return jsonObject;
    }
}
