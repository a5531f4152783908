/*
 * Converts an account policy holding two integer settings, a day count and a maximum count, to and
 * from a JSONObject using the injected JsonConverterUtils.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.account.Policy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A converter for converting {@link Policy} objects to and from JSONObjects.
 */
public class PolicyConverter extends BaseConverter<Policy> {

    private static final String DAYS_TO_CHECK = "daysToCheck";
    private static final String MAXIMUM_TIMES = "maximumTimes";

    private final JsonConverterUtils jsonConverterUtils;

    public PolicyConverter(final JsonConverterUtils jsonConverterUtils) {
        super(Policy.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public Policy convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // This model is built empty and then filled by setters rather than through a constructor,
        // so a field left unset keeps whatever default Policy gives it.
        final Policy policy = new Policy();
        policy.setDaysToCheck(jsonConverterUtils.getInteger(jsonObject, DAYS_TO_CHECK));
        policy.setMaximumTimes(jsonConverterUtils.getInteger(jsonObject, MAXIMUM_TIMES));
        return policy;
    }

    @Override
    public JSONObject convertModelToJSONObject(Policy policy) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // Writes the same two keys that convertJSONObjectToModel reads, so a round trip keeps both
        // values.
        jsonConverterUtils.putInteger(jsonObject, DAYS_TO_CHECK, policy.getDaysToCheck());
        jsonConverterUtils.putInteger(jsonObject, MAXIMUM_TIMES, policy.getMaximumTimes());
        return jsonObject;
    }
}
