/*
 * Converts a product lookup response body to and from JSON as one array stored under "lookupData".
 * Reading passes Product as the element class, so each array entry is built through the shared
 * utils, and ProductConverter is in the same provider list. Writing puts the model's list back
 * under the same key, so the two methods must keep that key in step.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerResponseConverter;
import com.belsavik.talrovo.sdk.internal.models.purchase.Product;
import com.belsavik.talrovo.sdk.internal.models.purchase.ProductLookupResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductLookupResponseConverter extends BrokerResponseConverter<ProductLookupResponse> {

    private final JsonConverterUtils jsonConverterUtils;

    public ProductLookupResponseConverter(final JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, ProductLookupResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public ProductLookupResponse convertBody(final JSONObject jsonObject) throws JSONException {
        return new ProductLookupResponse(
                jsonConverterUtils.getJSONArray(jsonObject, "lookupData", Product.class));
    }

    @Override
    public JSONObject convertBody(final ProductLookupResponse productLookupResponse) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putJSONArray(jsonObject, "lookupData", productLookupResponse.getLookupData());
        return jsonObject;
    }
}
