/*
 * Base for two-way converters between one model class and JSON. Subclasses map a JSONObject to a
 * model and back, and this class adds the string forms on top of those two methods.
 */
package com.belsavik.talrovo.sdk.converters;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseConverter<T> {

    private final Class<T> modelClass;

    public BaseConverter(final Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    public T convert(final String modelAsString) throws JSONException {
        return convertJSONObjectToModel(new JSONObject(modelAsString));
    }

    /**
     * This class is the key under which JsonConverters.setConverters registers the converter.
     */
    public Class<T> getModelClass() {
        return modelClass;
    }

    public String convert(final T model) throws JSONException {
        return convertModelToJSONObject(model).toString();
    }

    public abstract T convertJSONObjectToModel(JSONObject jsonObject) throws JSONException;

    public abstract JSONObject convertModelToJSONObject(T model) throws JSONException;
}
