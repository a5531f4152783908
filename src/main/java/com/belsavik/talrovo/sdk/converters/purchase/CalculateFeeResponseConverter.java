/*
 * Reads and writes the body of a fee-calculation response. The body is a single transaction fee,
 * held as a nested Price under transactionFee. BrokerResponseConverter receives the helper and the
 * model class, while the convertBody pair here handles only the body.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerResponseConverter;
import com.belsavik.talrovo.sdk.internal.models.purchase.CalculateFeeResponse;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import org.json.JSONException;
import org.json.JSONObject;

public class CalculateFeeResponseConverter extends BrokerResponseConverter<CalculateFeeResponse> {

    private static final String TRANSACTION_FEE = "transactionFee";

    private final JsonConverterUtils jsonConverterUtils;

    public CalculateFeeResponseConverter(JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, CalculateFeeResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public CalculateFeeResponse convertBody(JSONObject json) throws JSONException {
        // Price.class names the type that the nested transactionFee object is read as.
        return new CalculateFeeResponse(
                jsonConverterUtils.getJSONObject(json, TRANSACTION_FEE, Price.class)
        );
    }

    @Override
    public JSONObject convertBody(CalculateFeeResponse model) throws JSONException {
        JSONObject json = new JSONObject();

        // Writes the fee back under the same key, so the body can go through both overloads and
        // back again.
        jsonConverterUtils.putJSONObject(json, TRANSACTION_FEE, model.getTransactionFee());

        return json;
    }
}
