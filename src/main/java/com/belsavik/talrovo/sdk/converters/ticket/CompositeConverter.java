/*
 * Converts a Composite between JSON and the model by key. Reading builds an empty Composite and
 * fills size, fareType, name and strapline through setters. Writing puts the same four keys back.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.Composite;

import org.json.JSONException;
import org.json.JSONObject;

public class CompositeConverter extends BaseConverter<Composite> {

    private final JsonConverterUtils jsonConverterUtils;

    public CompositeConverter(JsonConverterUtils jsonConverterUtils) {
        super(Composite.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public Composite convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        // Unlike most converters here, the model starts from a no-argument constructor, so a field
        // not set below keeps whatever default Composite gives it.
        Composite composite = new Composite();
        // size is the only integer read; the other three fields are strings.
        composite.setSize(jsonConverterUtils.getInteger(jsonObject, "size"));
        composite.setFareType(jsonConverterUtils.getString(jsonObject, "fareType"));
        composite.setName(jsonConverterUtils.getString(jsonObject, "name"));
        composite.setStrapline(jsonConverterUtils.getString(jsonObject, "strapline"));
        return composite;
    }

    @Override
    public JSONObject convertModelToJSONObject(Composite model) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // These key names must match the reader's exactly, or a written Composite would not read
        // back into the same fields.
        jsonConverterUtils.putInteger(jsonObject, "size", model.getSize());
        jsonConverterUtils.putString(jsonObject, "fareType", model.getFareType());
        jsonConverterUtils.putString(jsonObject, "name", model.getName());
        jsonConverterUtils.putString(jsonObject, "strapline", model.getStrapline());
        return jsonObject;
    }
}
