/*
 * Converts a version 1 3DS challenge between JSON and the ChallengeV1 model. It carries five
 * string fields, md, paReq, termUrl, url and version. Each field is read and written through
 * JsonConverterUtils under the same key.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.ChallengeV1;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeV1Converter extends BaseConverter<ChallengeV1> {

    /**
     * JSON keys are case-sensitive, so md and paReq must match the incoming JSON exactly as
     * written here.
     */
    private static final String MD = "md";
    private static final String PA_REQ = "paReq";
    private static final String TERM_URL = "termUrl";
    private static final String URL = "url";
    private static final String VERSION = "version";

    private final JsonConverterUtils jsonConverterUtils;

    public ChallengeV1Converter(JsonConverterUtils jsonConverterUtils) {
        super(ChallengeV1.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public ChallengeV1 convertJSONObjectToModel(JSONObject json) throws JSONException {
        // All five arguments are strings passed by position: md, paReq, term URL, URL, version.
        // The compiler will not catch a swap.
        return new ChallengeV1(
                jsonConverterUtils.getString(json, MD),
                jsonConverterUtils.getString(json, PA_REQ),
                jsonConverterUtils.getString(json, TERM_URL),
                jsonConverterUtils.getString(json, URL),
                jsonConverterUtils.getString(json, VERSION)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(ChallengeV1 challengeV1) throws JSONException {
        // Each getter is paired with the constant for its own field, in the same order the read
        // uses.
        JSONObject json = new JSONObject();
        jsonConverterUtils.putString(json, MD, challengeV1.getMd());
        jsonConverterUtils.putString(json, PA_REQ, challengeV1.getPaReq());
        jsonConverterUtils.putString(json, TERM_URL, challengeV1.getTermUrl());
        jsonConverterUtils.putString(json, URL, challengeV1.getUrl());
        jsonConverterUtils.putString(json, VERSION, challengeV1.getVersion());
        return json;
    }
}
