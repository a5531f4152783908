/*
 * Maps a GeolocationData model to and from a flat JSON object with the keys "lat", "lon",
 * "accuracy" and "timestamp". Both directions read and write each value through the injected
 * JsonConverterUtils.
 */
package com.belsavik.talrovo.sdk.converters.geolocation;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.geolocation.GeolocationData;

import org.json.JSONException;
import org.json.JSONObject;

public class GeolocationDataConverter extends BaseConverter<GeolocationData> {

    private final JsonConverterUtils jsonConverterUtils;

    public GeolocationDataConverter(final JsonConverterUtils jsonConverterUtils) {
        super(GeolocationData.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public GeolocationData convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The arguments are positional, so their order must match the GeolocationData constructor:
        // latitude, longitude, accuracy, then the long timestamp.
        return new GeolocationData(
                jsonConverterUtils.getDouble(jsonObject, "lat"),
                jsonConverterUtils.getDouble(jsonObject, "lon"),
                jsonConverterUtils.getDouble(jsonObject, "accuracy"),
                jsonConverterUtils.getLong(jsonObject, "timestamp")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final GeolocationData model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // These key names must stay identical to the ones read above, or a written object would
        // not read back into the same model.
        jsonConverterUtils.putDouble(jsonObject, "lat", model.getLatitude());
        jsonConverterUtils.putDouble(jsonObject, "lon", model.getLongitude());
        jsonConverterUtils.putDouble(jsonObject, "accuracy", model.getAccuracy());
        jsonConverterUtils.putLong(jsonObject, "timestamp", model.getTimestamp());
        return jsonObject;
    }

}
