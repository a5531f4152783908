/*
 * Converts one order line between JSON and OrderItem. A product reference and a journey id are
 * strings, while the quantity, origin id and destination id are integers. The read and the write
 * use the same five keys.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.models.purchase.OrderItem;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderItemConverter extends BaseConverter<OrderItem> {

    /**
     * productRef and journeyId are read as strings and the other three keys as integers. Moving a
     * key to a getter of another type changes how its value is read.
     */
    private static final String PRODUCT_REF = "productRef";
    private static final String JOURNEY_ID = "journeyId";
    private static final String QUANTITY = "quantity";
    private static final String ORIGIN_ID = "originId";
    private static final String DESTINATION_ID = "destinationId";

    private final JsonConverterUtils jsonConverterUtils;

    public OrderItemConverter(JsonConverterUtils jsonConverterUtils) {
        super(OrderItem.class);

        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public OrderItem convertJSONObjectToModel(JSONObject json) throws JSONException {
        // The arguments are positional: product ref, journey id, quantity, origin id, destination
        // id. The three integers can be swapped without a compile error.
        return new OrderItem(
                jsonConverterUtils.getString(json, PRODUCT_REF),
                jsonConverterUtils.getString(json, JOURNEY_ID),
                jsonConverterUtils.getInteger(json, QUANTITY),
                jsonConverterUtils.getInteger(json, ORIGIN_ID),
                jsonConverterUtils.getInteger(json, DESTINATION_ID)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(OrderItem orderItem) throws JSONException {
        JSONObject json = new JSONObject();
        // The writes follow the read order, with each getter paired with the key of its own field.
        jsonConverterUtils.putString(json, PRODUCT_REF, orderItem.getProductRef());
        jsonConverterUtils.putString(json, JOURNEY_ID, orderItem.getJourneyId());
        jsonConverterUtils.putInteger(json, QUANTITY, orderItem.getQuantity());
        jsonConverterUtils.putInteger(json, ORIGIN_ID, orderItem.getOriginId());
        jsonConverterUtils.putInteger(json, DESTINATION_ID, orderItem.getDestinationId());
        return json;
    }
}
