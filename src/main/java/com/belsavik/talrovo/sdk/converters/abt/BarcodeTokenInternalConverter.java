/*
 * Reads a barcode token JSON object into a BarcodeTokenInternal and writes one back out under the
 * same six keys. All key-level work goes through the shared JsonConverterUtils, so this class only
 * pairs keys with constructor arguments and getters.
 */
package com.belsavik.talrovo.sdk.converters.abt;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.abt.BarcodeTokenInternal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a barcode token of the account; a missing issue version reads as 0.
 */
public class BarcodeTokenInternalConverter extends BaseConverter<BarcodeTokenInternal> {

    /**
     * Helper supplied by whoever builds this converter; it does the typed reads and writes for
     * each key.
     */
    private final JsonConverterUtils jsonConverterUtils;

    public BarcodeTokenInternalConverter(final JsonConverterUtils jsonConverterUtils) {
        super(BarcodeTokenInternal.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public BarcodeTokenInternal convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // The arguments are positional and follow the constructor's order. Swapping two getString
        // lines still compiles but puts, say, the label into the hierarchy field. issueVersion is
        // the only read given an explicit default, 0L.
        return new BarcodeTokenInternal(
                jsonConverterUtils.getString(jsonObject, "tokenId"),
                jsonConverterUtils.getLong(jsonObject, "issueVersion", 0L),
                jsonConverterUtils.getString(jsonObject, "travelEligibility"),
                jsonConverterUtils.getString(jsonObject, "label"),
                jsonConverterUtils.getString(jsonObject, "hierarchy"),
                jsonConverterUtils.getString(jsonObject, "payloadData"));
    }

    @Override
    public JSONObject convertModelToJSONObject(final BarcodeTokenInternal model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "tokenId", model.getTokenId());
        // issueVersion is written back even when it came from the default. A token read without
        // the key therefore goes out carrying the 0 it took on reading.
        jsonConverterUtils.putLong(jsonObject, "issueVersion", model.getIssueVersion());
        jsonConverterUtils.putString(jsonObject, "travelEligibility", model.getTravelEligibility());
        jsonConverterUtils.putString(jsonObject, "label", model.getLabel());
        jsonConverterUtils.putString(jsonObject, "hierarchy", model.getHierarchy());
        jsonConverterUtils.putString(jsonObject, "payloadData", model.getPayloadData());
        return jsonObject;
    }
}
