/*
 * Converts an AutoloadInternal record to and from JSON field by field, using three kinds of
 * utility call. Plain string calls handle svaAutoloadId, status and deactivationReason, nested
 * Money calls handle threshold and amount, and ISO timestamp conversion handles the four date
 * fields. The read side passes nine values positionally into the AutoloadInternal constructor, and
 * the write side emits the same nine keys, so both methods must be edited together when a field is
 * added or renamed.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.AutoloadInternal;
import com.belsavik.talrovo.sdk.models.common.Money;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoloadInternalConverter extends BaseConverter<AutoloadInternal> {

    private final JsonConverterUtils jsonConverterUtils;

    public AutoloadInternalConverter(final JsonConverterUtils jsonConverterUtils) {
        super(AutoloadInternal.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public AutoloadInternal convertJSONObjectToModel(final JSONObject input) throws JSONException {
        // Nine positional arguments: the id, threshold, amount, status, four dates and the
        // deactivation reason. Several share a type (three strings, two Money values, four dates),
        // so a misordered argument compiles and silently swaps fields; keep this order aligned
        // with the constructor.
        return new AutoloadInternal(
                jsonConverterUtils.getString(
                        input,
                        "svaAutoloadId"
                ),
                jsonConverterUtils.getJSONObject(
                        input,
                        "threshold",
                        Money.class
                ),
                jsonConverterUtils.getJSONObject(
                        input,
                        "amount",
                        Money.class
                ),
                jsonConverterUtils.getString(
                        input,
                        "status"
                ),
                jsonConverterUtils.getDateFromISOTimestamp(
                        input,
                        "lastChargedAt"
                ),
                jsonConverterUtils.getDateFromISOTimestamp(
                        input,
                        "createdAt"
                ),
                jsonConverterUtils.getDateFromISOTimestamp(
                        input,
                        "updatedAt"
                ),
                jsonConverterUtils.getDateFromISOTimestamp(
                        input,
                        "deactivatedAt"
                ),
                jsonConverterUtils.getString(
                        input,
                        "deactivationReason"
                )
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final AutoloadInternal input) throws
            JSONException {
        final JSONObject jsonObject = new JSONObject();

        jsonConverterUtils.putString(jsonObject, "svaAutoloadId", input.getSvaAutoloadId());
        jsonConverterUtils.putJSONObject(jsonObject, "threshold", input.getThreshold());
        jsonConverterUtils.putJSONObject(jsonObject, "amount", input.getAmount());
        jsonConverterUtils.putString(jsonObject, "status", input.getStatus());
        // Dates go back out through putDateAsISOTimestamp, which pairs with the
        // getDateFromISOTimestamp calls on the read side, so the same four keys carry timestamps
        // in both directions.
        jsonConverterUtils.putDateAsISOTimestamp(jsonObject, "lastChargedAt",
                input.getLastChargedAt());
        jsonConverterUtils.putDateAsISOTimestamp(jsonObject, "createdAt",
                input.getCreatedAt());
        jsonConverterUtils.putDateAsISOTimestamp(jsonObject, "updatedAt",
                input.getUpdatedAt());
        jsonConverterUtils.putDateAsISOTimestamp(jsonObject, "deactivatedAt",
                input.getDeactivatedAt());
        // deactivationReason is written like the other strings; how a missing value is represented
        // is left to putString.
        jsonConverterUtils.putString(jsonObject, "deactivationReason",
                input.getDeactivationReason());

        return jsonObject;
    }
}
