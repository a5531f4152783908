/*
 * Converts a barcode summary between JSON and the BarcodeSummary model through JsonConverterUtils.
 * The summary is a name, a symbology and a dynamic flag.
 */
package com.belsavik.talrovo.sdk.converters.ticket;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.models.ticket.BarcodeSummary;

import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeSummaryConverter extends BaseConverter<BarcodeSummary> {

    private final JsonConverterUtils jsonConverterUtils;

    public BarcodeSummaryConverter(JsonConverterUtils jsonConverterUtils) {
        super(BarcodeSummary.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public BarcodeSummary convertJSONObjectToModel(JSONObject jsonObject) throws JSONException {
        return new BarcodeSummary(
                jsonConverterUtils.getString(jsonObject, "name"),
                jsonConverterUtils.getString(jsonObject, "symbology"),
                Boolean.TRUE.equals(jsonConverterUtils.getBoolean(jsonObject, "dynamic"))
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(BarcodeSummary model) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Writes the same three keys the reader uses, so a written summary reads back to the same
        // fields.
        jsonConverterUtils.putString(jsonObject, "name", model.getName());
        jsonConverterUtils.putString(jsonObject, "symbology", model.getSymbology());
        jsonConverterUtils.putBoolean(jsonObject, "dynamic", model.isDynamic());
        return jsonObject;
    }
}
