/*
 * Converts a product restriction response to and from JSON by overriding the two convertBody
 * methods of BrokerResponseConverter. The superclass receives the same JsonConverterUtils instance
 * in its constructor. The body holds one key, an array of restrictions.
 */
package com.belsavik.talrovo.sdk.converters.account;

import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.network.BrokerResponseConverter;
import com.belsavik.talrovo.sdk.internal.models.account.ProductRestrictionInternal;
import com.belsavik.talrovo.sdk.internal.models.account.ProductRestrictionResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts {@link ProductRestrictionResponse}s to and from JSONObjects.
 */
public class ProductRestrictionResponseConverter extends BrokerResponseConverter<ProductRestrictionResponse> {

    private static final String RESTRICTIONS = "restrictions";

    private final JsonConverterUtils jsonConverterUtils;

    public ProductRestrictionResponseConverter(final JsonConverterUtils jsonConverterUtils) {
        super(jsonConverterUtils, ProductRestrictionResponse.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public ProductRestrictionResponse convertBody(final JSONObject jsonObject) throws JSONException {
        // Passing ProductRestrictionInternal.class tells the utilities which type to build for
        // each entry in the array.
        return new ProductRestrictionResponse(jsonConverterUtils.getJSONArray(jsonObject, RESTRICTIONS,
                ProductRestrictionInternal.class));
    }

    @Override
    public JSONObject convertBody(final ProductRestrictionResponse response) throws JSONException {
        // The body object carries only the restrictions array, under the same key that the reading
        // side looks up.
        final JSONObject responseData = new JSONObject();
        jsonConverterUtils.putJSONArray(responseData, RESTRICTIONS, response.getRestrictions());
        return responseData;
    }
}
