/*
 * Converts a product lookup request body to and from JSON, holding a single criteria object under
 * the key "criteria" in both directions. The Criteria value is converted by its class through the
 * shared utils, and CriteriaConverter is registered next to this one in the purchase provider.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerRequestConverter;
import com.belsavik.talrovo.sdk.internal.models.purchase.Criteria;
import com.belsavik.talrovo.sdk.internal.models.purchase.ProductLookupRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductLookupRequestConverter extends BrokerRequestConverter<ProductLookupRequest> {

    /**
     * The same instance is handed to the superclass and kept here so the two body methods can
     * reach it.
     */
    private final JsonConverterUtils jsonConverterUtils;

    public ProductLookupRequestConverter(final JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, ProductLookupRequest.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public ProductLookupRequest convertBody(final JSONObject jsonObject) throws JSONException {
        return new ProductLookupRequest(
                jsonConverterUtils.getJSONObject(jsonObject, "criteria", Criteria.class));
    }

    @Override
    public JSONObject convertBody(final ProductLookupRequest productLookupRequest) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonConverterUtils.putJSONObject(jsonObject, "criteria", productLookupRequest.getCriteria());
        return jsonObject;
    }
}
