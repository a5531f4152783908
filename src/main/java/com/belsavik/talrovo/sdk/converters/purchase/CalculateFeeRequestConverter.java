/*
 * Reads and writes the body of a fee-calculation request, which is a list of line-item summaries
 * under the products key. BrokerRequestConverter receives the helper and the model class through
 * the constructor. This class supplies only the two convertBody overloads.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerRequestConverter;
import com.belsavik.talrovo.sdk.internal.models.purchase.CalculateFeeRequest;
import com.belsavik.talrovo.sdk.internal.models.purchase.LineItemSummary;

import org.json.JSONException;
import org.json.JSONObject;

public class CalculateFeeRequestConverter extends BrokerRequestConverter<CalculateFeeRequest> {

    private static final String PRODUCTS = "products";

    private final JsonConverterUtils jsonConverterUtils;

    public CalculateFeeRequestConverter(JsonConverterUtils jsonConverterUtils) {
        // The helper is passed to the base class and also kept in this class's own field, because
        // the body methods call it directly.
        super(jsonConverterUtils, CalculateFeeRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public CalculateFeeRequest convertBody(JSONObject json) throws JSONException {
        return new CalculateFeeRequest(
                jsonConverterUtils.getJSONArray(json, PRODUCTS, LineItemSummary.class)
        );
    }

    @Override
    public JSONObject convertBody(CalculateFeeRequest model) throws JSONException {
        JSONObject json = new JSONObject();

        // The JSON key is products, while the model calls them line-item summaries. On the read
        // side each element is read as a LineItemSummary.
        jsonConverterUtils.putJSONArray(json, PRODUCTS, model.getLineItemSummaries());

        return json;
    }
}
