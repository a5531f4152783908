/*
 * Converts a version 1 purchase request to and from JSON with six keys: amount, description,
 * payments, products, requestReference and userIdentity. The nested values (a Price, a list of
 * Payment, PaymentProducts and a UserIdentity) are handed to the shared utils with their class, so
 * each is converted by type.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.Payment;
import com.belsavik.talrovo.sdk.internal.models.purchase.PurchaseRequestV1;
import com.belsavik.talrovo.sdk.models.purchase.PaymentProducts;
import com.belsavik.talrovo.sdk.models.purchase.UserIdentity;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseRequestV1Converter extends BaseConverter<PurchaseRequestV1> {

    private final JsonConverterUtils jsonConverterUtils;

    public PurchaseRequestV1Converter(final JsonConverterUtils jsonConverterUtils) {
        super(PurchaseRequestV1.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public PurchaseRequestV1 convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // Arguments are positional and follow the model constructor, not the key order used when
        // writing. Description and requestReference are both strings, so swapping them would
        // compile and silently mix the two values.
        return new PurchaseRequestV1(
                jsonConverterUtils.getJSONObject(jsonObject, "amount", Price.class),
                jsonConverterUtils.getString(jsonObject, "description"),
                jsonConverterUtils.getJSONArray(jsonObject, "payments", Payment.class),
                jsonConverterUtils.getJSONObject(jsonObject, "products", PaymentProducts.class),
                jsonConverterUtils.getString(jsonObject, "requestReference"),
                jsonConverterUtils.getJSONObject(jsonObject, "userIdentity", UserIdentity.class));
    }

    @Override
    public JSONObject convertModelToJSONObject(final PurchaseRequestV1 purchaseRequest) throws JSONException {
        // Keys are written in a different order from the read. Only the key names must match
        // between the two methods for a value to carry across.
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putJSONObject(jsonObject, "userIdentity", purchaseRequest.getUserIdentity());
        jsonConverterUtils.putString(jsonObject, "requestReference", purchaseRequest.getRequestReference());
        jsonConverterUtils.putJSONObject(jsonObject, "amount", purchaseRequest.getAmount());
        jsonConverterUtils.putString(jsonObject, "description", purchaseRequest.getDescription());
        jsonConverterUtils.putJSONArray(jsonObject, "payments", purchaseRequest.getPayments());
        jsonConverterUtils.putJSONObject(jsonObject, "products", purchaseRequest.getProducts());
        return jsonObject;
    }
}
