/*
 * Converts a product on sale to and from JSON as twenty values, passed to the Product constructor
 * in a fixed order and written back under the same keys in the same order. The help text, price
 * and purchase disclaimer are nested models. The identity requirements are a list of models. The
 * station ids, transport modes, required features and ticket symbols are plain lists whose element
 * class is given to JsonConverterUtils.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.Product;
import com.belsavik.talrovo.sdk.internal.models.purchase.RequiredIdentityInformation;
import com.belsavik.talrovo.sdk.models.common.TextBlock;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a product on sale.
 */
public class ProductConverter extends BaseConverter<Product> {

    private final JsonConverterUtils jsonConverterUtils;

    public ProductConverter(final JsonConverterUtils jsonConverterUtils) {
        super(Product.class);
        this.jsonConverterUtils = jsonConverterUtils;
    }

    @Override
    public Product convertJSONObjectToModel(final JSONObject jsonObject) throws JSONException {
        // accountRequired is passed straight from getBoolean, without the Boolean.TRUE.equals
        // default the payment converters use, so the product receives whatever getBoolean returns
        // for a missing key. Station ids and transport modes are read as lists of Integer, while
        // feature names and ticket symbols are lists of String. The id, max quantity, rider type,
        // tariff version and transaction fee are read as integers. Many arguments share a type, so
        // a swap compiles silently, and the order has to follow the constructor exactly.
        return new Product(
                jsonConverterUtils.getBoolean(jsonObject, "accountRequired"),
                jsonConverterUtils.getJSONArray(jsonObject, "availableViaStationIds", Integer.class),
                jsonConverterUtils.getString(jsonObject, "externalProductReference"),
                jsonConverterUtils.getString(jsonObject, "fareType"),
                jsonConverterUtils.getJSONObject(jsonObject, "helpText", TextBlock.class),
                jsonConverterUtils.getInteger(jsonObject, "id"),
                jsonConverterUtils.getString(jsonObject, "journeyId"),
                jsonConverterUtils.getInteger(jsonObject, "maxQuantity"),
                jsonConverterUtils.getString(jsonObject, "name"),
                jsonConverterUtils.getJSONObject(jsonObject, "price", Price.class),
                jsonConverterUtils.getJSONObject(jsonObject, "purchaseDisclaimer", TextBlock.class),
                jsonConverterUtils.getJSONArray(jsonObject, "requiredIdentityInformation", RequiredIdentityInformation.class),
                jsonConverterUtils.getInteger(jsonObject, "riderType"),
                jsonConverterUtils.getString(jsonObject, "subBrandId"),
                jsonConverterUtils.getInteger(jsonObject, "tariffVersion"),
                jsonConverterUtils.getInteger(jsonObject, "transactionFee"),
                jsonConverterUtils.getJSONArray(jsonObject, "requiresFeature", String.class),
                jsonConverterUtils.getString(jsonObject, "productStrapline"),
                jsonConverterUtils.getJSONArray(jsonObject, "ticketSymbols", String.class),
                jsonConverterUtils.getJSONArray(jsonObject, "transportModes", Integer.class));
    }

    @Override
    public JSONObject convertModelToJSONObject(final Product model) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // Writing follows reading key for key. It uses putInteger for the five integer fields,
        // putJSONObject for the help text, price and disclaimer, and putJSONArray for the five
        // list fields.
        jsonConverterUtils.putBoolean(jsonObject, "accountRequired", model.isAccountRequired());
        jsonConverterUtils.putJSONArray(jsonObject, "availableViaStationIds", model.getAvailableViaStationIds());
        jsonConverterUtils.putString(jsonObject, "externalProductReference", model.getExternalProductReference());
        jsonConverterUtils.putString(jsonObject, "fareType", model.getFareType());
        jsonConverterUtils.putJSONObject(jsonObject, "helpText", model.getHelpText());
        jsonConverterUtils.putInteger(jsonObject, "id", model.getId());
        jsonConverterUtils.putString(jsonObject, "journeyId", model.getJourneyId());
        jsonConverterUtils.putInteger(jsonObject, "maxQuantity", model.getMaxQuantity());
        jsonConverterUtils.putString(jsonObject, "name", model.getName());
        jsonConverterUtils.putJSONObject(jsonObject, "price", model.getPrice());
        jsonConverterUtils.putJSONObject(jsonObject, "purchaseDisclaimer", model.getPurchaseDisclaimer());
        // The identity requirements are written as an array of nested objects, matching the
        // RequiredIdentityInformation element class used when reading.
        jsonConverterUtils.putJSONArray(jsonObject, "requiredIdentityInformation", model.getRequiredIdentityInformation());
        jsonConverterUtils.putInteger(jsonObject, "riderType", model.getRiderType());
        jsonConverterUtils.putString(jsonObject, "subBrandId", model.getSubBrandId());
        jsonConverterUtils.putInteger(jsonObject, "tariffVersion", model.getTariffVersion());
        // The transaction fee is an integer here, not a Price like the product's price field.
        jsonConverterUtils.putInteger(jsonObject, "transactionFee", model.getTransactionFee());
        jsonConverterUtils.putJSONArray(jsonObject, "requiresFeature", model.getRequiresFeature());
        jsonConverterUtils.putString(jsonObject, "productStrapline", model.getProductStrapline());
        jsonConverterUtils.putJSONArray(jsonObject, "ticketSymbols", model.getTicketSymbols());
        // transportModes is the last key on both sides, so a new field belongs in the same
        // position in both methods and in the constructor.
        jsonConverterUtils.putJSONArray(jsonObject, "transportModes", model.getTransportModes());
        return jsonObject;
    }
}
