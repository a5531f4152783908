/*
 * Converts the refund details of a purchase between JSON and the RefundDetails model. These cover
 * ids, the purchase and refund prices, a full-refund flag, lists of refund groups and adjustments,
 * and the purchase channel and partner. Reading passes nine values straight into the constructor
 * in a fixed order, and writing puts the same nine keys back. Nested prices and list elements are
 * read by handing their model class, Price, RefundGroup or RefundAdjustment, to
 * JsonConverterUtils.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.RefundDetails;
import com.belsavik.talrovo.sdk.internal.models.ticket.RefundGroup;
import com.belsavik.talrovo.sdk.models.ticket.Price;
import com.belsavik.talrovo.sdk.models.ticket.RefundAdjustment;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundDetailsConverter extends BaseConverter<RefundDetails> {

    private final JsonConverterUtils jsonConverterUtils;

    public RefundDetailsConverter(JsonConverterUtils jsonConverterUtils) {
        super(RefundDetails.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public RefundDetails convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // The nine arguments are positional, and several share a type. purchaseId, userId,
        // purchaseChannel and purchasePartner are all strings, and both prices are Price objects,
        // so swapping two lines here would still compile and silently mix up fields.
        return new RefundDetails(
                jsonConverterUtils.getString(jsonObject, "purchaseId"),
                jsonConverterUtils.getJSONObject(jsonObject, "purchasePrice", Price.class),
                jsonConverterUtils.getJSONObject(jsonObject, "refundAmount", Price.class),
                jsonConverterUtils.getBoolean(jsonObject, "isFullRefunded"),
                jsonConverterUtils.getString(jsonObject, "userId"),
                jsonConverterUtils.getJSONArray(jsonObject, "refundGroups", RefundGroup.class),
                jsonConverterUtils.getJSONArray(jsonObject, "adjustments", RefundAdjustment.class),
                jsonConverterUtils.getString(jsonObject, "purchaseChannel"),
                jsonConverterUtils.getString(jsonObject, "purchasePartner")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(RefundDetails model) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "purchaseId", model.getPurchaseId());
        jsonConverterUtils.putJSONObject(jsonObject, "purchasePrice", model.getPurchasePrice());
        jsonConverterUtils.putJSONObject(jsonObject, "refundAmount", model.getRefundAmount());
        // The getter is named getFullRefunded rather than an is-style name, but its value is
        // written under the same isFullRefunded key the reader uses.
        jsonConverterUtils.putBoolean(jsonObject, "isFullRefunded", model.getFullRefunded());
        jsonConverterUtils.putString(jsonObject, "userId", model.getUserId());
        // The two lists go back out as JSON arrays under the reader's keys, so a written record
        // reads back through the method above.
        jsonConverterUtils.putJSONArray(jsonObject, "refundGroups", model.getRefundGroups());
        jsonConverterUtils.putJSONArray(jsonObject, "adjustments", model.getAdjustments());
        jsonConverterUtils.putString(jsonObject, "purchaseChannel", model.getPurchaseChannel());
        jsonConverterUtils.putString(jsonObject, "purchasePartner", model.getPurchasePartner());
        return jsonObject;
    }

}
