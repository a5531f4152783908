/*
 * Converts one line item, a product id and a quantity, between JSON and LineItemSummary.
 * LineItemSummary is the element type read from the products array of a fee-calculation request.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.LineItemSummary;

import org.json.JSONException;
import org.json.JSONObject;

public class LineItemSummaryConverter extends BaseConverter<LineItemSummary> {

    private static final String PRODUCT_ID = "productId";
    private static final String QUANTITY = "quantity";

    private final JsonConverterUtils jsonConverterUtils;

    public LineItemSummaryConverter(JsonConverterUtils jsonConverterUtils) {
        super(LineItemSummary.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public LineItemSummary convertJSONObjectToModel(JSONObject json) throws JSONException {
        // Both values are read with getInteger. The product id comes first, then the quantity, and
        // swapping the two would still compile.
        return new LineItemSummary(
                jsonConverterUtils.getInteger(json, PRODUCT_ID),
                jsonConverterUtils.getInteger(json, QUANTITY)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(LineItemSummary lineItemSummary) throws JSONException {
        JSONObject json = new JSONObject();
        // Writes both integers under the same keys the read uses. For example, product 42 with
        // quantity 2 goes out as productId 42 and quantity 2.
        jsonConverterUtils.putInteger(json, PRODUCT_ID, lineItemSummary.getProductId());
        jsonConverterUtils.putInteger(json, QUANTITY, lineItemSummary.getQuantity());
        return json;
    }
}
