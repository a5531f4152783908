/*
 * Converts a StationInternal between JSON and its builder-based model. It covers the id, three
 * names, zone, sub-brand, coordinates, two flags and a map of external ids. Scalar fields go
 * through the shared JsonConverterUtils helper. The external id map uses this class's own pair of
 * methods, which turn a nested JSON object into a string map and back. A null map is written as
 * JSON null and reads back as null, so the field survives a round trip in either state.
 */
package com.belsavik.talrovo.sdk.converters.brand_data;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.brand_data.StationInternal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StationInternalConverter extends BaseConverter<StationInternal> {

    private final JsonConverterUtils jsonConverterUtils;

    public StationInternalConverter(final JsonConverterUtils jsonConverterUtils) {
        super(StationInternal.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    /**
     * Reads the nested object at the key into a new map. The org.json isNull check is true both
     * for a missing key and for an explicit JSON null, so either case gives null rather than an
     * empty map, while an empty nested object gives an empty map. If the value is present but is
     * not an object, getJSONObject throws JSONException. Example: {"a":"x","b":5} yields a map of
     * a to x only.
     */
    public Map<String, String> getMapOfExternalStationId(final JSONObject object, final String key) throws JSONException {
        if (object.isNull(key)) {
            return null;
        }

        final JSONObject value = object.getJSONObject(key);
        final Map<String, String> retMap = new HashMap<>();

        // Only string values are kept; other entries are skipped
        final Iterator<String> keyIterator = value.keys();
        while (keyIterator.hasNext()) {
            final String currKey = keyIterator.next();
            final Object currObject = value.get(currKey);
            if (currObject instanceof String) {
                retMap.put(currKey, (String) currObject);
            }
        }
        return retMap;
    }


    public void putMapOfExternalStationId(final JSONObject object, final String key,
                                          final Map<String, String> externalStationIdMap) throws JSONException {
        // Writing JSONObject.NULL keeps the key present with a null value, and
        // getMapOfExternalStationId reads that back as a null map.
        if (externalStationIdMap == null) {
            object.put(key, JSONObject.NULL);
            return;
        }

        final JSONObject jsonObject = new JSONObject(externalStationIdMap);
        object.put(key, jsonObject);
    }

    @Override
    public StationInternal convertJSONObjectToModel(final JSONObject object) throws JSONException {
        // The id is passed to the builder's constructor and every other field is set afterwards.
        // The external ids are parsed by the local method instead of by the helper.
        return new StationInternal.Builder(jsonConverterUtils.getInteger(object, "id"))
                .setName(jsonConverterUtils.getString(object, "name"))
                .setShortName(jsonConverterUtils.getString(object, "shortName"))
                .setLongName(jsonConverterUtils.getString(object, "longName"))
                .setZoneId(jsonConverterUtils.getString(object, "zoneId"))
                .setSubBrand(jsonConverterUtils.getString(object, "subBrand"))
                .setLat(jsonConverterUtils.getBigDecimal(object, "lat"))
                .setLon(jsonConverterUtils.getBigDecimal(object, "lon"))
                .setHidden(jsonConverterUtils.getBoolean(object, "hidden"))
                .setImportant(jsonConverterUtils.getBoolean(object, "important"))
                .setExternalIds(getMapOfExternalStationId(object, "externalIds"))
                .build();
    }

    @Override
    public JSONObject convertModelToJSONObject(final StationInternal station) throws JSONException {
        final JSONObject object = new JSONObject();

        jsonConverterUtils.putInteger(object, "id", station.getStationId());
        jsonConverterUtils.putString(object, "name", station.getName());
        jsonConverterUtils.putString(object, "shortName", station.getShortName());
        jsonConverterUtils.putString(object, "longName", station.getLongName());
        jsonConverterUtils.putString(object, "zoneId", station.getZoneId());
        jsonConverterUtils.putString(object, "subBrand", station.getSubBrand());
        jsonConverterUtils.putBigDecimal(object, "lat", station.getLat());
        jsonConverterUtils.putBigDecimal(object, "lon", station.getLon());
        jsonConverterUtils.putBoolean(object, "hidden", station.isHidden());
        jsonConverterUtils.putBoolean(object, "important", station.isImportant());
        putMapOfExternalStationId(object, "externalIds", station.getExternalIds());

        return object;
    }
}
