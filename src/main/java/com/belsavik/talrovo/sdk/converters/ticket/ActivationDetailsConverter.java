/*
 * Maps activation details between a JSON object and the ActivationDetails model in both
 * directions, using JsonConverterUtils for every key. Reading passes four values to the
 * constructor and sets three more afterwards. Writing puts all seven keys back, including the
 * nested activationDisclaimer text block. The key strings are the contract between the two
 * methods, so a renamed key must change in both.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;
import com.belsavik.talrovo.sdk.models.common.TextBlock;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivationDetailsConverter extends BaseConverter<ActivationDetails> {

    /**
     * Does every typed read and write for this converter, including reading the nested disclaimer
     * as a TextBlock.
     */
    private final JsonConverterUtils jsonConverterUtils;

    public ActivationDetailsConverter(JsonConverterUtils jsonConverterUtils) {
        super(ActivationDetails.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public ActivationDetails convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        ActivationDetails activationDetails = new ActivationDetails(
                jsonConverterUtils.getJSONObject(jsonObject, "activationDisclaimer", TextBlock.class),
                jsonConverterUtils.getInteger(jsonObject, "activationDurationMinutes"),
                jsonConverterUtils.getInteger(jsonObject, "activations"),
                Boolean.TRUE.equals(jsonConverterUtils.getBoolean(jsonObject, "implicitActivation"))
        );
        // The two timestamps and the activation cap are not constructor arguments, so they are set
        // after construction. Leaving out one of these setters would leave that value unread from
        // JSON.
        activationDetails.setActivationStartTimestamp(
                jsonConverterUtils.getLong(jsonObject, "activationStartTimestamp")
        );
        activationDetails.setFirstActivationTimestamp(
                jsonConverterUtils.getLong(jsonObject, "firstActivationTimestamp")
        );
        activationDetails.setMaxActivations(
                jsonConverterUtils.getInteger(jsonObject, "maxActivations")
        );
        return activationDetails;
    }

    @Override
    public JSONObject convertModelToJSONObject(ActivationDetails model) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Writes all seven keys the reader takes, keeping the two methods symmetric. An org.json
        // object keeps no key order, so the order of these calls carries no meaning.
        jsonConverterUtils.putJSONObject(jsonObject, "activationDisclaimer", model.getActivationDisclaimer());
        jsonConverterUtils.putInteger(jsonObject, "activationDurationMinutes", model.getActivationDurationMinutes());
        jsonConverterUtils.putLong(jsonObject, "activationStartTimestamp", model.getActivationStartTimestamp());
        jsonConverterUtils.putInteger(jsonObject, "activations", model.getActivations());
        jsonConverterUtils.putLong(jsonObject, "firstActivationTimestamp", model.getFirstActivationTimestamp());
        jsonConverterUtils.putInteger(jsonObject, "maxActivations", model.getMaxActivations());
        jsonConverterUtils.putBoolean(jsonObject, "implicitActivation", model.isImplicitActivation());
        return jsonObject;
    }

}
