/*
 * Converts a PaymentProducts model to and from a flat JSON object with eight keys. These are
 * origin and destination ids, an orderItems array of OrderItem, the rider email, a long purchase
 * date, and three string journey and agency ids. Reading fetches each key through
 * JsonConverterUtils in the order of the PaymentProducts constructor. Writing emits the same keys
 * from the model's getters, so the key strings in both methods must stay in step.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.helpers.CollectionUtils;
import com.belsavik.talrovo.sdk.models.purchase.OrderItem;
import com.belsavik.talrovo.sdk.models.purchase.PaymentProducts;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentProductsConverter extends BaseConverter<PaymentProducts> {

    private final JsonConverterUtils jsonConverterUtils;

    public PaymentProductsConverter(JsonConverterUtils jsonConverterUtils) {
        super(PaymentProducts.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public PaymentProducts convertJSONObjectToModel(JSONObject obj)
            throws JSONException {
        return new PaymentProducts(
                jsonConverterUtils.getInteger(obj, "originId"),
                jsonConverterUtils.getInteger(obj, "destinationId"),
                CollectionUtils.emptyIfNull(
                        jsonConverterUtils.getJSONArray(obj, "orderItems", OrderItem.class)),
                jsonConverterUtils.getString(obj, "riderEmailAddress"),
                jsonConverterUtils.getLong(obj, "effectivePurchaseDateUtc"),
                jsonConverterUtils.getString(obj, "multiLegJourneyId"),
                jsonConverterUtils.getString(obj, "previousTransferAgencyId"),
                jsonConverterUtils.getString(obj, "nextTransferAgencyId"));
    }

    @Override
    public JSONObject convertModelToJSONObject(PaymentProducts model) throws JSONException {
        final JSONObject result = new JSONObject();
        jsonConverterUtils.putInteger(result, "originId", model.getOriginId());
        jsonConverterUtils.putInteger(result, "destinationId", model.getDestinationId());
        jsonConverterUtils.putJSONArray(result, "orderItems", model.getOrderItems());
        jsonConverterUtils.putString(result, "riderEmailAddress", model.getRiderEmailAddress());
        jsonConverterUtils.putLong(result, "effectivePurchaseDateUtc", model.getEffectivePurchaseDateUtc());
        jsonConverterUtils.putString(result, "multiLegJourneyId", model.getMultiLegJourneyId());
        jsonConverterUtils.putString(result, "previousTransferAgencyId", model.getPreviousTransferAgencyId());
        jsonConverterUtils.putString(result, "nextTransferAgencyId", model.getNextTransferAgencyId());
        return result;
    }
}
