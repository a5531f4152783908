/*
 * Converts a pass, made of a name, a creation reason, a partner id and a partner name plus a start
 * date and an end date, to and from JSON. The strings use the string helpers, and both dates use
 * getDate and putDate, so any date formatting is whatever JsonConverterUtils applies.
 */
package com.belsavik.talrovo.sdk.converters.abt;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.abt.PassInternal;

import org.json.JSONException;
import org.json.JSONObject;

public class PassInternalConverter extends BaseConverter<PassInternal> {

    private final JsonConverterUtils jsonConverterUtils;

    public PassInternalConverter(final JsonConverterUtils jsonConverterUtils) {
        super(PassInternal.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public PassInternal convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // The constructor takes endDate before startDate; the two dates share a type, so swapping
        // these lines would compile but reverse the period.
        return new PassInternal(
                jsonConverterUtils.getString(jsonObject, "name"),
                jsonConverterUtils.getString(jsonObject, "creationReason"),
                jsonConverterUtils.getString(jsonObject, "partnerId"),
                jsonConverterUtils.getString(jsonObject, "partnerName"),
                jsonConverterUtils.getDate(jsonObject, "endDate"),
                jsonConverterUtils.getDate(jsonObject, "startDate")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(PassInternal passInternal) throws JSONException {
        // The keys are written in the same order as they are read, but only the key strings, not
        // their order, must match the reader.
        final JSONObject responseJson = new JSONObject();
        jsonConverterUtils.putString(responseJson, "name", passInternal.getName());
        jsonConverterUtils.putString(responseJson, "creationReason", passInternal.getCreationReason());
        jsonConverterUtils.putString(responseJson, "partnerId", passInternal.getPartnerId());
        jsonConverterUtils.putString(responseJson, "partnerName", passInternal.getPartnerName());
        jsonConverterUtils.putDate(responseJson, "endDate", passInternal.getEndDate());
        jsonConverterUtils.putDate(responseJson, "startDate", passInternal.getStartDate());
        return responseJson;
    }
}
