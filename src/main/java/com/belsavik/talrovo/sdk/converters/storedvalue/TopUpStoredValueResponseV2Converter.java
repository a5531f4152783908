/*
 * Converts a version 2 stored value top-up response between its model and a JSON object. The
 * object has four string keys, "error", "outcome", "purchaseId" and "requestReference", and a
 * "transactions" array of payment transactions. Parsing builds the model in one constructor call
 * from the helper's reads. Serialising writes each getter back under the same key constant, so the
 * keys written out are the ones the reader expects.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentTransaction;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.TopUpStoredValueResponseV2;

import org.json.JSONException;
import org.json.JSONObject;

public class TopUpStoredValueResponseV2Converter extends BaseConverter<TopUpStoredValueResponseV2> {

    /**
     * Both conversion directions use these five constants; renaming one changes the key for
     * reading and writing together.
     */
    private static final String ERROR_FIELD_NAME = "error";
    private static final String OUTCOME_FIELD_NAME = "outcome";
    private static final String PURCHASE_ID_FIELD_NAME = "purchaseId";
    private static final String REQUEST_REFERENCE_FIELD_NAME = "requestReference";
    private static final String TRANSACTIONS_FIELD_NAME = "transactions";

    private final JsonConverterUtils jsonConverterUtils;

    public TopUpStoredValueResponseV2Converter(JsonConverterUtils jsonConverterUtils) {
        super(TopUpStoredValueResponseV2.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TopUpStoredValueResponseV2 convertJSONObjectToModel(JSONObject jsonObject)
            throws JSONException {
        // The four strings go to the constructor by position in the order error, outcome,
        // purchaseId, requestReference, with transactions last. Reordering the strings would still
        // compile but would put values in the wrong fields.
        return new TopUpStoredValueResponseV2(
                jsonConverterUtils.getString(jsonObject, ERROR_FIELD_NAME),
                jsonConverterUtils.getString(jsonObject, OUTCOME_FIELD_NAME),
                jsonConverterUtils.getString(jsonObject, PURCHASE_ID_FIELD_NAME),
                jsonConverterUtils.getString(jsonObject, REQUEST_REFERENCE_FIELD_NAME),
                jsonConverterUtils.getJSONArray(jsonObject, TRANSACTIONS_FIELD_NAME,
                        PaymentTransaction.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(TopUpStoredValueResponseV2 model)
            throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonConverterUtils
                .putString(jsonObject, ERROR_FIELD_NAME, model.getError());
        jsonConverterUtils
                .putString(jsonObject, OUTCOME_FIELD_NAME, model.getOutcome());
        jsonConverterUtils
                .putString(jsonObject, PURCHASE_ID_FIELD_NAME, model.getPurchaseId());
        jsonConverterUtils
                .putString(jsonObject, REQUEST_REFERENCE_FIELD_NAME, model.getRequestReference());
        // The transaction list goes to the helper as the model holds it; no filtering or copying
        // is done here.
        jsonConverterUtils
                .putJSONArray(jsonObject, TRANSACTIONS_FIELD_NAME, model.getTransactions());
        return jsonObject;
    }
}
