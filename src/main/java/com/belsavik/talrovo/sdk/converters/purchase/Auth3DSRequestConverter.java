/*
 * Converts a 3DS authentication request to and from JSON. It holds an amount as a nested Price, an
 * array of Payment transactions, a request reference string and a nested UserIdentity. Nested
 * objects and arrays are read through JsonConverterUtils with their target class named, and
 * written from the model's getters under the same four keys.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.Auth3DSRequest;
import com.belsavik.talrovo.sdk.internal.models.purchase.Payment;
import com.belsavik.talrovo.sdk.models.purchase.UserIdentity;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import org.json.JSONException;
import org.json.JSONObject;

public class Auth3DSRequestConverter extends BaseConverter<Auth3DSRequest> {

    private static final String AMOUNT = "amount";
    private static final String TRANSACTIONS = "transactions";
    private static final String REQUEST_REFERENCE = "requestReference";
    private static final String USER_IDENTITY = "userIdentity";

    private final JsonConverterUtils jsonConverterUtils;

    public Auth3DSRequestConverter(JsonConverterUtils jsonConverterUtils) {
        super(Auth3DSRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public Auth3DSRequest convertJSONObjectToModel(JSONObject json) throws JSONException {
        // The constructor order is amount, transactions, reference, identity. The reads must line
        // up with these positions, not with the order of the writes below.
        return new Auth3DSRequest(
                jsonConverterUtils.getJSONObject(json, AMOUNT, Price.class),
                jsonConverterUtils.getJSONArray(json, TRANSACTIONS, Payment.class),
                jsonConverterUtils.getString(json, REQUEST_REFERENCE),
                jsonConverterUtils.getJSONObject(json, USER_IDENTITY, UserIdentity.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(Auth3DSRequest auth3DSRequest) throws JSONException {
        // Keys are written in a different order from the read. This does not change the result,
        // because a JSONObject gives its keys no meaningful order.
        JSONObject json = new JSONObject();
        jsonConverterUtils.putJSONArray(json, TRANSACTIONS, auth3DSRequest.getTransactions());
        jsonConverterUtils.putJSONObject(json, AMOUNT, auth3DSRequest.getAmount());
        jsonConverterUtils.putJSONObject(json, USER_IDENTITY, auth3DSRequest.getUserIdentity());
        jsonConverterUtils.putString(json, REQUEST_REFERENCE, auth3DSRequest.getRequestReference());
        return json;
    }
}
