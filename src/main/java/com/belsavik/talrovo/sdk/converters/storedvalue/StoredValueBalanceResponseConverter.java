/*
 * Converts a StoredValueBalanceResponse to and from JSON: a nested pots object converted as
 * StoredValuePots, plus three strings, ledgerPosition, healthStatus and status. The pots value
 * nests further, because StoredValuePotsConverter maps a primary Pot and PotConverter maps that
 * pot's amount, currency and restrictions.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.StoredValueBalanceResponse;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.StoredValuePots;

import org.json.JSONException;
import org.json.JSONObject;

public class StoredValueBalanceResponseConverter extends BaseConverter<StoredValueBalanceResponse> {

    private final JsonConverterUtils jsonConverterUtils;

    public StoredValueBalanceResponseConverter(final JsonConverterUtils jsonConverterUtils) {
        super(StoredValueBalanceResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public StoredValueBalanceResponse convertJSONObjectToModel(final JSONObject input)
            throws JSONException {
        // Three string arguments follow pots. ledgerPosition, healthStatus and status share a
        // type, so their order must match the constructor or they are silently swapped.
        return new StoredValueBalanceResponse(
                jsonConverterUtils.getJSONObject(
                        input,
                        "pots",
                        StoredValuePots.class
                ),
                jsonConverterUtils.getString(
                        input,
                        "ledgerPosition"
                ),
                jsonConverterUtils.getString(
                        input,
                        "healthStatus"
                ),
                jsonConverterUtils.getString(
                        input,
                        "status"
                )
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final StoredValueBalanceResponse input)
            throws JSONException {

        final JSONObject jsonObject = new JSONObject();
        // The utility writes the nested pots model, so its shape comes from the StoredValuePots
        // mapping rather than from this method.
        jsonConverterUtils.putJSONObject(jsonObject, "pots", input.getPots());
        jsonConverterUtils.putString(jsonObject, "ledgerPosition", input.getLedgerPosition());
        jsonConverterUtils.putString(jsonObject, "healthStatus", input.getHealthStatus());
        jsonConverterUtils.putString(jsonObject, "status", input.getStatus());

        return jsonObject;
    }
}
