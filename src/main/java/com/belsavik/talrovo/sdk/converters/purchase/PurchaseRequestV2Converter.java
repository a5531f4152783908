/*
 * Converts a version 2 purchase request to and from JSON with two nested objects: the 3DS auth
 * request under "auth3dsRequest" and the payment products under "products". Each is converted by
 * its class through the shared utils, with Auth3DSRequestConverter and PaymentProductsConverter in
 * the same provider.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.Auth3DSRequest;
import com.belsavik.talrovo.sdk.internal.models.purchase.PurchaseRequestV2;
import com.belsavik.talrovo.sdk.models.purchase.PaymentProducts;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseRequestV2Converter extends BaseConverter<PurchaseRequestV2> {

    private final JsonConverterUtils jsonConverterUtils;

    public PurchaseRequestV2Converter(final JsonConverterUtils jsonConverterUtils) {
        super(PurchaseRequestV2.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public PurchaseRequestV2 convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        return new PurchaseRequestV2(
                jsonConverterUtils.getJSONObject(jsonObject, "auth3dsRequest", Auth3DSRequest.class),
                jsonConverterUtils.getJSONObject(jsonObject, "products", PaymentProducts.class));
    }

    @Override
    public JSONObject convertModelToJSONObject(final PurchaseRequestV2 requestV2) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // The key is spelled "auth3dsRequest" in lower case, though the getter uses 3DS. The read
        // side uses the same spelling, so changing one side alone stops the value from carrying
        // across.
        jsonConverterUtils.putJSONObject(jsonObject, "auth3dsRequest", requestV2.getAuth3DSRequest());
        jsonConverterUtils.putJSONObject(jsonObject, "products", requestV2.getProducts());
        return jsonObject;
    }
}
