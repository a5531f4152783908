/*
 * Maps an account token between its internal model and JSON: seven scalar fields (identifiers,
 * media details, the stored-value link flag, hierarchy and label) plus two nested lists of
 * entitlements and passes. Both directions use the same key names through JsonConverterUtils. The
 * passes list is read by the PassInternal class, which the provider also registers a converter
 * for, so that converter shapes each nested pass.
 */
package com.belsavik.talrovo.sdk.converters.abt;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.abt.AccountTokenInternal;
import com.belsavik.talrovo.sdk.internal.models.abt.PassInternal;
import com.belsavik.talrovo.sdk.internal.models.account.Entitlement;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountTokenInternalConverter extends BaseConverter<AccountTokenInternal> {

    private final JsonConverterUtils jsonConverterUtils;

    public AccountTokenInternalConverter(JsonConverterUtils jsonConverterUtils) {
        super(AccountTokenInternal.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public AccountTokenInternal convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // A single raw empty list is the extra argument to both array reads; because it is raw, it
        // is accepted for both the List<Entitlement> and the List<PassInternal> parameters with no
        // separate typed constant.
        final List emptyList = Collections.EMPTY_LIST;
        // Unlike in AccountStatusConverter, svaLinked is passed on exactly as getBoolean returns
        // it rather than being turned into false.
        return new AccountTokenInternal(
                jsonConverterUtils.getString(jsonObject, "tokenId"),
                jsonConverterUtils.getString(jsonObject, "travelEligibility"),
                jsonConverterUtils.getString(jsonObject, "mediaType"),
                jsonConverterUtils.getString(jsonObject, "inventoryControlNumber"),
                jsonConverterUtils.getBoolean(jsonObject, "svaLinked"),
                jsonConverterUtils.getString(jsonObject, "hierarchy"),
                jsonConverterUtils.getString(jsonObject, "label"),
                jsonConverterUtils.getJSONArray(jsonObject, "entitlements", Entitlement.class,
                        emptyList),
                jsonConverterUtils.getJSONArray(jsonObject, "passes", PassInternal.class,
                        emptyList)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final AccountTokenInternal accountTokenInternal) throws JSONException {
        final JSONObject responseJson = new JSONObject();
        jsonConverterUtils.putString(responseJson, "tokenId", accountTokenInternal.getTokenId());
        jsonConverterUtils.putString(responseJson, "travelEligibility",
                accountTokenInternal.getTravelEligibility());
        jsonConverterUtils.putString(responseJson, "mediaType", accountTokenInternal.getMediaType());
        jsonConverterUtils.putString(responseJson, "inventoryControlNumber",
                accountTokenInternal.getInventoryControlNumber());
        // The model's isLinkedToStoredValue value is written under the short key svaLinked, the
        // same key the reader uses.
        jsonConverterUtils.putBoolean(responseJson, "svaLinked", accountTokenInternal.isLinkedToStoredValue());
        jsonConverterUtils.putString(responseJson, "hierarchy", accountTokenInternal.getHierarchy());
        jsonConverterUtils.putString(responseJson, "label", accountTokenInternal.getLabel());
        jsonConverterUtils.putJSONArray(responseJson, "entitlements", accountTokenInternal.getEntitlements());
        jsonConverterUtils.putJSONArray(responseJson, "passes", accountTokenInternal.getPasses());
        return responseJson;
    }
}
