/*
 * Converts a refund adjustment between JSON and the model. The adjustment is a reason string and
 * an amount, and the amount is a nested object typed as Price.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.models.ticket.Price;
import com.belsavik.talrovo.sdk.models.ticket.RefundAdjustment;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundAdjustmentConverter extends BaseConverter<RefundAdjustment> {

    private final JsonConverterUtils jsonConverterUtils;

    public RefundAdjustmentConverter(JsonConverterUtils jsonConverterUtils) {
        super(RefundAdjustment.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public RefundAdjustment convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        return new RefundAdjustment(
                jsonConverterUtils.getString(jsonObject, "reason"),
                jsonConverterUtils.getJSONObject(jsonObject, "amount", Price.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(RefundAdjustment model) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Writes reason and the nested amount under the same keys the reader uses.
        jsonConverterUtils.putString(jsonObject, "reason", model.getReason());
        jsonConverterUtils.putJSONObject(jsonObject, "amount", model.getAmount());
        return jsonObject;
    }

}
