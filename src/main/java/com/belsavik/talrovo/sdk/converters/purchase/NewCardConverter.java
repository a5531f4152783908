/*
 * Converts a card being entered for payment between JSON and the NewCard model. The card has six
 * string fields, including the card number, expiry and security code, plus a nested Address and
 * two flags, shouldSave and enableMit. Reading passes these values to the constructor in a fixed
 * order, and writing emits the same nine keys from the getters.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.Address;
import com.belsavik.talrovo.sdk.internal.models.purchase.NewCard;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCardConverter extends BaseConverter<NewCard> {

	/**
	 * These keys serve both directions. This converter uses enableMit for its flag, while
	 * CardInternalConverter uses mitEnabled.
	 */
	private static final String CARDHOLDER_NAME = "cardholderName";
	private static final String FIRST_NAME = "firstName";
	private static final String LAST_NAME = "lastName";
	private static final String CARD_NUMBER = "cardNumber";
	private static final String EXPIRY_DATE = "expiryDate";
	private static final String SECURITY_CODE = "securityCode";
	private static final String ADDRESS = "address";
	private static final String SHOULD_SAVE = "shouldSave";
	private static final String ENABLE_MIT = "enableMit";

	private final JsonConverterUtils jsonConverterUtils;

	public NewCardConverter(JsonConverterUtils jsonConverterUtils) {
		super(NewCard.class);
		this.jsonConverterUtils = jsonConverterUtils;
	}

	@Override
	public NewCard convertJSONObjectToModel(JSONObject json) throws JSONException {
		// The six strings come first, in constructor order: cardholder name, first name, last
		// name, card number, expiry, security code. Both flags go through Boolean.TRUE.equals, so
		// null from getBoolean becomes false, the same as false itself. For example, a body with
		// shouldSave true and no enableMit value builds a card that is saved with the MIT flag
		// off.
		return new NewCard(
				jsonConverterUtils.getString(json, CARDHOLDER_NAME),
				jsonConverterUtils.getString(json, FIRST_NAME),
				jsonConverterUtils.getString(json, LAST_NAME),
				jsonConverterUtils.getString(json, CARD_NUMBER),
				jsonConverterUtils.getString(json, EXPIRY_DATE),
				jsonConverterUtils.getString(json, SECURITY_CODE),
				jsonConverterUtils.getJSONObject(json, ADDRESS, Address.class),
				Boolean.TRUE.equals(jsonConverterUtils.getBoolean(json, SHOULD_SAVE)),
				Boolean.TRUE.equals(jsonConverterUtils.getBoolean(json, ENABLE_MIT))
		);
	}

	@Override
	public JSONObject convertModelToJSONObject(NewCard newCard) throws JSONException {
		JSONObject json = new JSONObject();
		jsonConverterUtils.putString(json, CARDHOLDER_NAME, newCard.getCardholderName());
		jsonConverterUtils.putString(json, FIRST_NAME, newCard.getFirstName());
		jsonConverterUtils.putString(json, LAST_NAME, newCard.getLastName());
		jsonConverterUtils.putString(json, CARD_NUMBER, newCard.getCardNumber());
		jsonConverterUtils.putString(json, EXPIRY_DATE, newCard.getExpiryDate());
		jsonConverterUtils.putString(json, SECURITY_CODE, newCard.getSecurityCode());
		jsonConverterUtils.putJSONObject(json, ADDRESS, newCard.getAddress());
		// The flag keys mirror the read, so a converted card keeps its save and MIT settings.
		jsonConverterUtils.putBoolean(json, SHOULD_SAVE, newCard.isShouldSave());
		jsonConverterUtils.putBoolean(json, ENABLE_MIT, newCard.isEnableMIT());
		return json;
	}
}
