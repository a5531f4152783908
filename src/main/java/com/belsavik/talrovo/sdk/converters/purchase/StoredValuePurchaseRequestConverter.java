/*
 * Converts a stored value purchase request to and from JSON with six keys: ledgerPosition, price,
 * productItems, reason, svaId and userIdentity. Price, PaymentProducts and UserIdentity are nested
 * objects converted by class through the shared utils; the other three are strings.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.StoredValuePurchaseRequest;
import com.belsavik.talrovo.sdk.models.purchase.PaymentProducts;
import com.belsavik.talrovo.sdk.models.purchase.UserIdentity;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import org.json.JSONException;
import org.json.JSONObject;

public class StoredValuePurchaseRequestConverter extends BaseConverter<StoredValuePurchaseRequest> {

    private final JsonConverterUtils jsonConverterUtils;

    public StoredValuePurchaseRequestConverter(final JsonConverterUtils jsonConverterUtils) {
        super(StoredValuePurchaseRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public StoredValuePurchaseRequest convertJSONObjectToModel(final JSONObject jsonObject)
            throws JSONException {
        // Arguments follow the model constructor order. ledgerPosition, reason and svaId are all
        // strings, so their positions must be kept right by hand.
        return new StoredValuePurchaseRequest(
                jsonConverterUtils.getString(jsonObject, "ledgerPosition"),
                jsonConverterUtils.getJSONObject(jsonObject, "price", Price.class),
                jsonConverterUtils.getJSONObject(jsonObject, "productItems", PaymentProducts.class),
                jsonConverterUtils.getString(jsonObject, "reason"),
                jsonConverterUtils.getString(jsonObject, "svaId"),
                jsonConverterUtils.getJSONObject(jsonObject, "userIdentity", UserIdentity.class)
        );
    }

    @Override
    public JSONObject convertModelToJSONObject(final StoredValuePurchaseRequest request) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putString(jsonObject, "ledgerPosition", request.getLedgerPosition());
        jsonConverterUtils.putJSONObject(jsonObject, "price", request.getPrice());
        // Writes PaymentProducts under "productItems", the same key the read uses. The key name
        // differs from the getter, so a rename must change both methods.
        jsonConverterUtils.putJSONObject(jsonObject, "productItems", request.getPaymentProducts());
        jsonConverterUtils.putString(jsonObject, "reason", request.getReason());
        jsonConverterUtils.putString(jsonObject, "svaId", request.getSvaId());
        jsonConverterUtils.putJSONObject(jsonObject, "userIdentity", request.getUserIdentity());
        return jsonObject;
    }
}
