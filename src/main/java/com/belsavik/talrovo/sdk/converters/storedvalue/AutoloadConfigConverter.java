/*
 * Converts an AutoloadConfig to and from JSON made of two nested objects and one array. The
 * thresholds key becomes AutoloadThresholdRestrictions, limits becomes AutoloadAmountRestrictions,
 * and autoloadIncrements becomes a list of Long. Nested parsing is left to the utility, which is
 * told the target class for each field; those nested models have their own converters in this
 * package.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.AutoloadAmountRestrictions;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.AutoloadConfig;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.AutoloadThresholdRestrictions;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoloadConfigConverter extends BaseConverter<AutoloadConfig> {

    private final JsonConverterUtils jsonConverterUtils;

    public AutoloadConfigConverter(final JsonConverterUtils jsonConverterUtils) {
        super(AutoloadConfig.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public AutoloadConfig convertJSONObjectToModel(final JSONObject input) throws JSONException {
        // Reads thresholds, limits, then autoloadIncrements, which is the order the AutoloadConfig
        // constructor takes them. The Long.class argument names the element type of the array.
        return new AutoloadConfig(
                jsonConverterUtils.getJSONObject(
                        input,
                        "thresholds",
                        AutoloadThresholdRestrictions.class
                ),
                jsonConverterUtils.getJSONObject(
                        input,
                        "limits",
                        AutoloadAmountRestrictions.class
                ),
                jsonConverterUtils.getJSONArray(
                        input,
                        "autoloadIncrements",
                        Long.class
                )
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final AutoloadConfig input)
            throws JSONException {

        final JSONObject jsonObject = new JSONObject();
        // Writes the same three keys that convertJSONObjectToModel reads, so output from here
        // reads back under the same names. Renaming a key on only one side breaks that symmetry.
        jsonConverterUtils.putJSONObject(jsonObject, "thresholds", input.getThresholds());
        jsonConverterUtils.putJSONObject(jsonObject, "limits", input.getLimits());
        jsonConverterUtils.putJSONArray(
                jsonObject,
                "autoloadIncrements",
                input.getAutoloadIncrements()
        );

        return jsonObject;
    }
}
