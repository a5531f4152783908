/*
 * Maps the JSON reply of a version 1 purchase to PurchaseResponseV1 and back, using the same five
 * keys in both directions: error, outcome, paymentReferences, purchaseId and requestReference.
 * Both methods go through the shared JsonConverterUtils. A key renamed in one method but not in
 * the other makes that field drop out when a saved or sent reply is read back.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentReference;
import com.belsavik.talrovo.sdk.internal.models.purchase.PurchaseResponseV1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts the reply to a version 1 purchase.
 */
public class PurchaseResponseV1Converter extends BaseConverter<PurchaseResponseV1> {

    private final JsonConverterUtils jsonConverterUtils;

    public PurchaseResponseV1Converter(final JsonConverterUtils jsonConverterUtils) {
        super(PurchaseResponseV1.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public PurchaseResponseV1 convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The constructor takes its arguments by position, and four of them are strings. Swapping
        // two of these lines still compiles but stores, for example, the purchase id as the
        // request reference.
        return new PurchaseResponseV1(
                jsonConverterUtils.getString(jsonObject, "error"),
                jsonConverterUtils.getString(jsonObject, "outcome"),
                jsonConverterUtils.getJSONArray(jsonObject, "paymentReferences", PaymentReference.class),
                jsonConverterUtils.getString(jsonObject, "purchaseId"),
                jsonConverterUtils.getString(jsonObject, "requestReference"));
    }

    @Override
    public JSONObject convertModelToJSONObject(final PurchaseResponseV1 model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "error", model.getError());
        jsonConverterUtils.putString(jsonObject, "outcome", model.getOutcome());
        jsonConverterUtils.putJSONArray(jsonObject, "paymentReferences", model.getPaymentReferences());
        jsonConverterUtils.putString(jsonObject, "purchaseId", model.getPurchaseId());
        jsonConverterUtils.putString(jsonObject, "requestReference", model.getRequestReference());
        return jsonObject;
    }
}
