/*
 * Maps a refund group between JSON and the RefundGroup model in both directions, using the same
 * ten keys each way. Scalar fields go through the string and integer helpers of the shared
 * JsonConverterUtils. The tickets, adjustments and two prices are handed to that helper with a
 * class token, so each nested value is converted as a RefundTicket, RefundAdjustment or Price.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.RefundGroup;
import com.belsavik.talrovo.sdk.internal.models.ticket.RefundTicket;
import com.belsavik.talrovo.sdk.models.ticket.Price;
import com.belsavik.talrovo.sdk.models.ticket.RefundAdjustment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converter for converting between RefundGroup models and JSONObjects.
 */
public class RefundGroupConverter extends BaseConverter<RefundGroup> {

    private final JsonConverterUtils jsonConverterUtils;

    /**
     * Passing RefundGroup.class to BaseConverter ties this converter to that model type; the
     * helper is kept for every field read and write below.
     */
    public RefundGroupConverter(JsonConverterUtils jsonConverterUtils) {
        super(RefundGroup.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public RefundGroup convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // Arguments are positional, so their order must match the RefundGroup constructor exactly.
        // Six of them are strings, so swapping, say, subBrandId and externalProductReference would
        // still compile but would store each value in the other field.
        return new RefundGroup(
                jsonConverterUtils.getString(jsonObject, "groupId"),
                jsonConverterUtils.getJSONArray(jsonObject, "tickets", RefundTicket.class),
                jsonConverterUtils.getJSONObject(jsonObject, "purchasePrice", Price.class),
                jsonConverterUtils.getJSONArray(jsonObject, "adjustments", RefundAdjustment.class),
                jsonConverterUtils.getJSONObject(jsonObject, "refundableValue", Price.class),
                jsonConverterUtils.getString(jsonObject, "subBrandId"),
                jsonConverterUtils.getString(jsonObject, "externalProductReference"),
                jsonConverterUtils.getInteger(jsonObject, "productId"),
                jsonConverterUtils.getString(jsonObject, "purchaseChannel"),
                jsonConverterUtils.getString(jsonObject, "purchasePartner")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(RefundGroup model) throws JSONException {
        // Writes the same keys the reader above expects, so a group written here can be read back
        // by convertJSONObjectToModel; renaming a key in only one method breaks that round trip.
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "groupId", model.getGroupId());
        jsonConverterUtils.putJSONArray(jsonObject, "tickets", model.getTickets());
        jsonConverterUtils.putJSONObject(jsonObject, "purchasePrice", model.getPurchasePrice());
        jsonConverterUtils.putJSONArray(jsonObject, "adjustments", model.getAdjustments());
        jsonConverterUtils.putJSONObject(jsonObject, "refundableValue", model.getRefundableValue());
        jsonConverterUtils.putString(jsonObject, "subBrandId", model.getSubBrandId());
        jsonConverterUtils.putString(jsonObject, "externalProductReference", model.getExternalProductReference());
        jsonConverterUtils.putInteger(jsonObject, "productId", model.getProductId());
        jsonConverterUtils.putString(jsonObject, "purchaseChannel", model.getPurchaseChannel());
        jsonConverterUtils.putString(jsonObject, "purchasePartner", model.getPurchasePartner());
        return jsonObject;
    }
}
