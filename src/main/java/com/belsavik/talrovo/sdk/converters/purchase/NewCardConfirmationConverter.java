/*
 * Converts the confirmation for a newly entered card between JSON and its model. It carries the
 * cardholder name, the first six and last four digits, and an approval code. All four are strings,
 * read and written through JsonConverterUtils under matching keys.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.NewCardConfirmation;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCardConfirmationConverter extends BaseConverter<NewCardConfirmation> {

    /**
     * cardholderName, firstSix and lastFour are spelled the same way as in CardInternalConverter,
     * so these fields use the same JSON names in both places.
     */
    private static final String CARDHOLDER_NAME = "cardholderName";
    private static final String FIRST_SIX = "firstSix";
    private static final String LAST_FOUR = "lastFour";
    private static final String APPROVAL_CODE = "approvalCode";

    private final JsonConverterUtils jsonConverterUtils;

    public NewCardConfirmationConverter(JsonConverterUtils jsonConverterUtils) {
        super(NewCardConfirmation.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public NewCardConfirmation convertJSONObjectToModel(JSONObject json) throws JSONException {
        // Four strings are passed by position: name, first six, last four, approval code.
        return new NewCardConfirmation(
                jsonConverterUtils.getString(json, CARDHOLDER_NAME),
                jsonConverterUtils.getString(json, FIRST_SIX),
                jsonConverterUtils.getString(json, LAST_FOUR),
                jsonConverterUtils.getString(json, APPROVAL_CODE)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(NewCardConfirmation newCardConfirmation) throws JSONException {
        // Emits exactly the four keys the read consumes, so the output can be read back by
        // convertJSONObjectToModel.
        JSONObject json = new JSONObject();
        jsonConverterUtils.putString(json, CARDHOLDER_NAME, newCardConfirmation.getCardholderName());
        jsonConverterUtils.putString(json, FIRST_SIX, newCardConfirmation.getFirstSix());
        jsonConverterUtils.putString(json, LAST_FOUR, newCardConfirmation.getLastFour());
        jsonConverterUtils.putString(json, APPROVAL_CODE, newCardConfirmation.getApprovalCode());
        return json;
    }
}
