/*
 * Converts a route between JSON and the Route model: an origin id, a destination id and a list of
 * via-station ids, all integers. Unlike most converters here, it builds the model with a
 * no-argument constructor and setters, so each key is tied to a setter by name rather than by
 * argument position.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.Route;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converter for converting between Route models and JSONObjects.
 */
public class RouteConverter extends BaseConverter<Route> {

    private final JsonConverterUtils jsonConverterUtils;

    public RouteConverter(JsonConverterUtils jsonConverterUtils) {
        super(Route.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public Route convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        final Route route = new Route();
        route.setOriginId(jsonConverterUtils.getInteger(jsonObject, "originId"));
        route.setDestinationId(jsonConverterUtils.getInteger(jsonObject, "destinationId"));
        // Integer.class makes the helper read each element of availableViaStationIds as an Integer
        // rather than as a nested model.
        route.setAvailableViaStationIds(jsonConverterUtils.getJSONArray(jsonObject, "availableViaStationIds", Integer.class));
        return route;
    }

    @Override
    public JSONObject convertModelToJSONObject(Route model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putInteger(jsonObject, "originId", model.getOriginId());
        jsonConverterUtils.putInteger(jsonObject, "destinationId", model.getDestinationId());
        jsonConverterUtils.putJSONArray(jsonObject, "availableViaStationIds", model.getAvailableViaStationIds());
        return jsonObject;
    }
}
