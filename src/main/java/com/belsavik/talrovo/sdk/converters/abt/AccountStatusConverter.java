/*
 * Converts AccountStatus models to and from JSON objects, reading and writing the same six keys
 * through the shared JsonConverterUtils so that a model written out can be read back in. The two
 * string lists go through the array helpers, and the two flags and two counters go through the
 * typed scalar helpers.
 */
package com.belsavik.talrovo.sdk.converters.abt;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.models.abt.AccountStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountStatusConverter extends BaseConverter<AccountStatus> {

    private final JsonConverterUtils jsonConverterUtils;

    public AccountStatusConverter(final JsonConverterUtils jsonConverterUtils) {
        super(AccountStatus.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public AccountStatus convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // Each flag becomes true only when the value read equals Boolean.TRUE, so an absent, null
        // or false value all give false; the two counters go to the constructor exactly as
        // getInteger returns them.
        return new AccountStatus(
                jsonConverterUtils.getJSONArray(jsonObject, "availableHierarchyTypes", String.class),
                jsonConverterUtils.getJSONArray(jsonObject, "usedLabels", String.class),
                Boolean.TRUE.equals(jsonConverterUtils.getBoolean(jsonObject, "canEnrolBarcode")),
                Boolean.TRUE.equals(jsonConverterUtils.getBoolean(jsonObject, "isLabelRequired")),
                jsonConverterUtils.getInteger(jsonObject, "remainingSecondaryTokens"),
                jsonConverterUtils.getInteger(jsonObject, "maximumSecondaryTokens")
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final AccountStatus accountStatus) throws JSONException {
        // The keys written here must match the ones read above; renaming one side alone breaks the
        // round trip.
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putJSONArray(jsonObject, "availableHierarchyTypes", accountStatus.getAvailableHierarchyTypes());
        jsonConverterUtils.putJSONArray(jsonObject, "usedLabels", accountStatus.getUsedLabels());
        jsonConverterUtils.putBoolean(jsonObject, "canEnrolBarcode", accountStatus.canEnrolBarcode());
        jsonConverterUtils.putBoolean(jsonObject, "isLabelRequired", accountStatus.isLabelRequired());
        jsonConverterUtils.putInteger(jsonObject, "remainingSecondaryTokens",accountStatus.getRemainingSecondaryTokens());
        jsonConverterUtils.putInteger(jsonObject, "maximumSecondaryTokens",accountStatus.getMaximumSecondaryTokens());
        return jsonObject;
    }
}
