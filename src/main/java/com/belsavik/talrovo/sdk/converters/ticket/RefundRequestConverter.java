/*
 * Converts a refund request between JSON and the RefundRequest model, reading six keys into
 * constructor arguments and writing the same six keys back out. The refund amount and user
 * identity are nested objects that the shared helper converts as Price and UserIdentity; the other
 * four values are plain strings.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.RefundRequest;
import com.belsavik.talrovo.sdk.models.purchase.UserIdentity;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converter for converting between RefundRequest models and JSONObjects.
 */
public class RefundRequestConverter extends BaseConverter<RefundRequest> {

    private final JsonConverterUtils jsonConverterUtils;

    public RefundRequestConverter(JsonConverterUtils jsonConverterUtils) {
        super(RefundRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public RefundRequest convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // Constructor arguments are positional and four of them are strings, so their order must
        // track the RefundRequest constructor; a misplaced partner or svaId would still compile.
        return new RefundRequest(
                jsonConverterUtils.getString(jsonObject, "groupId"),
                jsonConverterUtils.getString(jsonObject, "partner"),
                jsonConverterUtils.getJSONObject(jsonObject, "refundAmount", Price.class),
                jsonConverterUtils.getString(jsonObject, "refundReason"),
                jsonConverterUtils.getString(jsonObject, "svaId"),
                jsonConverterUtils.getJSONObject(jsonObject, "userIdentity", UserIdentity.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(RefundRequest model) throws JSONException {
        // Key names mirror the reader, so groupId, partner, refundReason and svaId must be spelled
        // the same in both methods.
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "groupId", model.getGroupId());
        jsonConverterUtils.putString(jsonObject, "partner", model.getPartner());
        jsonConverterUtils.putJSONObject(jsonObject, "refundAmount", model.getRefundAmount());
        jsonConverterUtils.putString(jsonObject, "refundReason", model.getRefundReason());
        jsonConverterUtils.putString(jsonObject, "svaId", model.getSvaId());
        jsonConverterUtils.putJSONObject(jsonObject, "userIdentity", model.getUserIdentity());
        return jsonObject;
    }
}
