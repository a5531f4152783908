/*
 * Picks the converter for a model class from JsonConverters and hands it string or JSONObject
 * conversion in either direction.
 */
package com.belsavik.talrovo.sdk.converters;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {

    private final JsonConverters jsonConverters;

    public JsonConverter(final JsonConverters jsonConverters) {
        this.jsonConverters = jsonConverters;
    }

    /**
     * A null string gives a null model, with no converter lookup. A class with no registered
     * converter throws TalroVoSdkException.
     */
    public <T> T convert(final String modelAsString, final Class<T> modelClass) throws JSONException {
        if (modelAsString == null) {
            return null;
        }

        return this.<T>getConverter(modelClass).convert(modelAsString);
    }

    public <T> T convertJSONObjectToModel(final JSONObject jsonObject, final Class<T> modelClass) throws JSONException {
        return this.<T>getConverter(modelClass).convertJSONObjectToModel(jsonObject);
    }

    /**
     * The lookup key is the model's runtime class, so an instance of a subclass needs its own
     * registered converter. A null model throws NullPointerException from getClass, whereas
     * convert(T) returns null for it.
     */
    public <T> JSONObject convertModelToJSONObject(final T model) throws JSONException {
        @SuppressWarnings("unchecked")
        final BaseConverter<T> converter = getConverter((Class<T>)model.getClass());
        return converter.convertModelToJSONObject(model);
    }

    public <T> BaseConverter<T> getConverter(final Class<?> modelClass) {
        return jsonConverters.getConverter(modelClass);
    }

    /**
     * Null maps to null, matching convert(String, Class), so an absent value round-trips without
     * any converter lookup.
     */
    public <T> String convert(final T model) throws JSONException {
        if (model == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        final BaseConverter<T> converter = getConverter((Class<T>)model.getClass());
        return converter.convert(model);
    }
}
