/*
 * Converts a version 2 purchase response to and from JSON. It holds four string fields (error,
 * outcome, purchaseId, requestReference) and a list of payment transactions under "transactions".
 * Transaction entries are converted by class through the shared utils, with
 * PaymentTransactionConverter registered in the same provider.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentTransaction;
import com.belsavik.talrovo.sdk.internal.models.purchase.PurchaseResponseV2;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseResponseV2Converter extends BaseConverter<PurchaseResponseV2> {

    private final JsonConverterUtils jsonConverterUtils;

    public PurchaseResponseV2Converter(final JsonConverterUtils jsonConverterUtils) {
        super(PurchaseResponseV2.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public PurchaseResponseV2 convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The constructor arguments are positional: error, outcome, transactions, purchaseId,
        // requestReference. Four of the five are strings, so a reordered argument still compiles;
        // passing outcome first, for example, would store the outcome text as the error.
        return new PurchaseResponseV2(
                jsonConverterUtils.getString(jsonObject, "error"),
                jsonConverterUtils.getString(jsonObject, "outcome"),
                jsonConverterUtils.getJSONArray(jsonObject, "transactions", PaymentTransaction.class),
                jsonConverterUtils.getString(jsonObject, "purchaseId"),
                jsonConverterUtils.getString(jsonObject, "requestReference"));
    }

    @Override
    public JSONObject convertModelToJSONObject(final PurchaseResponseV2 purchaseResponseV2) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // The write order differs from the read order, but only the key names matter for reading
        // back.
        jsonConverterUtils.putJSONArray(jsonObject, "transactions", purchaseResponseV2.getTransactions());
        jsonConverterUtils.putString(jsonObject, "error", purchaseResponseV2.getError());
        jsonConverterUtils.putString(jsonObject, "outcome", purchaseResponseV2.getOutcome());
        jsonConverterUtils.putString(jsonObject, "purchaseId", purchaseResponseV2.getPurchaseId());
        jsonConverterUtils.putString(jsonObject, "requestReference", purchaseResponseV2.getRequestReference());
        return jsonObject;
    }
}
