/*
 * Converts android.location.Address to and from a JSON object for Gson. Deserialization rebuilds
 * the Locale from the "locale" string, then copies each optional key that is present into the
 * matching setter, and absent keys leave the Address default. Serialization writes the text
 * fields, writes coordinates only when they are set, writes the address lines as an array, and
 * adds a few derived keys. The two directions do not use the same keys: "isoCountryCode",
 * "addressDictionary", "street" and "country" are written but never read back, and "name" maps to
 * the feature name in both directions.
 */
package com.dorrono.ecsdk.api.model;

import android.location.Address;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

public class AddressGSONAdapter implements JsonSerializer<Address>, JsonDeserializer<Address> {

  @Override
  public Address deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

    // The cast assumes the element is a JSON object. "locale" is required, because it is read
    // directly while every other key is first checked with has.
    JsonObject jsonObject = (JsonObject) json;

    // The split limit of 3 keeps any further underscores in the variant part. For example, "en_US"
    // gives language "en" and country "US", and "en_US_POSIX" gives three parts.
    String[] localeParts = jsonObject.get("locale").getAsString().split("_", 3);
    Locale locale = localeParts.length == 1 ? new Locale(localeParts[0])
        : localeParts.length == 2 ? new Locale(localeParts[0], localeParts[1])
        : new Locale(localeParts[0], localeParts[1], localeParts[2]);
    Address address = new Address(locale);

    if(jsonObject.has("postalCode")) {
      address.setPostalCode(jsonObject.get("postalCode").getAsString());
    }
    if(jsonObject.has("name")) {
      address.setFeatureName(jsonObject.get("name").getAsString());
    }
    if(jsonObject.has("countryCode")) {
      address.setCountryCode(jsonObject.get("countryCode").getAsString());
    }
    if(jsonObject.has("administrativeArea")) {
      address.setAdminArea(jsonObject.get("administrativeArea").getAsString());
    }
    if(jsonObject.has("subAdministrativeArea")) {
      address.setSubAdminArea(jsonObject.get("subAdministrativeArea").getAsString());
    }
    if(jsonObject.has("locality")) {
      address.setLocality(jsonObject.get("locality").getAsString());
    }
    if(jsonObject.has("subLocality")) {
      address.setSubLocality(jsonObject.get("subLocality").getAsString());
    }
    if(jsonObject.has("thoroughfare")) {
      address.setThoroughfare(jsonObject.get("thoroughfare").getAsString());
    }
    if(jsonObject.has("subThoroughfare")) {
      address.setSubThoroughfare(jsonObject.get("subThoroughfare").getAsString());
    }
    if(jsonObject.has("phone")) {
      address.setPhone(jsonObject.get("phone").getAsString());
    }
    if(jsonObject.has("premises")) {
      address.setPremises(jsonObject.get("premises").getAsString());
    }
    if(jsonObject.has("lat")) {
      address.setLatitude(jsonObject.get("lat").getAsDouble());
    }
    if(jsonObject.has("lon")) {
      address.setLongitude(jsonObject.get("lon").getAsDouble());
    }

    if(jsonObject.has("formattedAddress")){
      JsonArray array = jsonObject.get("formattedAddress").getAsJsonArray();
      for (int i = 0; i < array.size(); i++) {
        address.setAddressLine(i, array.get(i).getAsString());
      }
    }

    return address;
  }

  @Override
  public JsonElement serialize(Address address, Type typeOfS, JsonSerializationContext context) {
    JsonObject object = new JsonObject();
    object.addProperty("postalCode", address.getPostalCode());
    object.addProperty("name", address.getFeatureName());
    object.addProperty("isoCountryCode", address.getCountryCode());
    object.addProperty("countryCode", address.getCountryCode());
    object.addProperty("administrativeArea", address.getAdminArea());
    object.addProperty("subAdministrativeArea", address.getSubAdminArea());
    object.addProperty("locality", address.getLocality());
    object.addProperty("subLocality", address.getSubLocality());
    object.addProperty("thoroughfare", address.getThoroughfare());
    object.addProperty("subThoroughfare", address.getSubThoroughfare());
    object.addProperty("locale", address.getLocale().toString());
    object.addProperty("phone", address.getPhone());
    object.addProperty("premises", address.getPremises());

    // Coordinates, when set, are written as strings, for example "42.36"; getAsDouble on
    // deserialize parses them back.
    if (address.hasLongitude()) {
      object.addProperty("lon",Double.toString(address.getLongitude()));
    }
    if (address.hasLatitude()) {
      object.addProperty("lat", Double.toString(address.getLatitude()));
    }

    JsonArray array = new JsonArray();
    // getMaxAddressLineIndex returns -1 when no lines are set, so the loop runs zero times and an
    // empty array is written.
    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
      array.add(new JsonPrimitive(address.getAddressLine(i)));
    }


    object.add("formattedAddress",array);

    // The same array instance is added under "formattedAddress" and again inside the
    // "addressDictionary" wrapper as "FormattedAddressLines".
    JsonObject arrayWrapper = new JsonObject();
    arrayWrapper.add("FormattedAddressLines", array);

    object.add("addressDictionary", arrayWrapper);

    // Built by plain string concatenation, so a missing part appears as the text "null", for
    // example "null Main Street" when there is no street number.
    object.addProperty("street", address.getSubThoroughfare() + " " +address.getThoroughfare());
    // The country name is written, but deserialize reads no matching key, so it is not restored on
    // the way back.
    object.addProperty("country", address.getCountryName());

    return object;
  }

}
