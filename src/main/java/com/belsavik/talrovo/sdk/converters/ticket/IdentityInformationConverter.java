/*
 * Converts IdentityInformation to and from JSON as two string keys.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.IdentityInformation;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentityInformationConverter extends BaseConverter<IdentityInformation> {

    private final JsonConverterUtils jsonConverterUtils;

    public IdentityInformationConverter(JsonConverterUtils jsonConverterUtils) {
        super(IdentityInformation.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public IdentityInformation convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // The constructor takes gender first and proof id second, matching the order of the two
        // reads below.
        return new IdentityInformation(
                jsonConverterUtils.getString(jsonObject, "GENDER"),
                jsonConverterUtils.getString(jsonObject, "PROOF_ID")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(IdentityInformation model) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The keys are upper case, GENDER and PROOF_ID, unlike the camel-case keys of the other
        // ticket converters. Both methods must keep that exact case.
        jsonConverterUtils.putString(jsonObject, "GENDER", model.getGender());
        jsonConverterUtils.putString(jsonObject, "PROOF_ID", model.getProofId());
        return jsonObject;
    }
}
