/*
 * Converts a top-up instruments response between its model and a JSON object with two keys:
 * "items", a list of payment options, and "topupInfo", a nested stored value balance. Both
 * directions go through the injected JsonConverterUtils, which is given the element or nested
 * class for the parts it converts. Reading and writing share the same key constants, so the keys
 * written out are the ones the reader looks for.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentOption;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.StoredValueBalanceResponse;
import com.belsavik.talrovo.sdk.internal.models.storedvalue.TopUpInstrumentsResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class TopUpInstrumentsResponseConverter extends BaseConverter<TopUpInstrumentsResponse> {

    /**
     * Both directions use these constants, so changing one renames the key for parsing and
     * serialising alike.
     */
    private static final String ITEMS_FIELD_NAME = "items";
    private static final String TOPUP_INFO_FIELD_NAME = "topupInfo";

    private final JsonConverterUtils jsonConverterUtils;

    public TopUpInstrumentsResponseConverter(JsonConverterUtils jsonConverterUtils) {
        super(TopUpInstrumentsResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public TopUpInstrumentsResponse convertJSONObjectToModel(JSONObject jsonObject)
            throws JSONException {

        // The PaymentOption class is passed so the helper knows what type each array entry
        // becomes.
        List<PaymentOption> items = jsonConverterUtils
                .getJSONArray(jsonObject, ITEMS_FIELD_NAME, PaymentOption.class);
        StoredValueBalanceResponse topUpInfo = jsonConverterUtils
                .getJSONObject(jsonObject, TOPUP_INFO_FIELD_NAME, StoredValueBalanceResponse.class);
        return new TopUpInstrumentsResponse(items, topUpInfo);
    }

    @Override
    public JSONObject convertModelToJSONObject(TopUpInstrumentsResponse model) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putJSONArray(jsonObject, ITEMS_FIELD_NAME, model.getItems());
        jsonConverterUtils.putJSONObject(jsonObject, TOPUP_INFO_FIELD_NAME, model.getTopUpInfo());
        return jsonObject;
    }
}
