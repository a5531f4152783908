/*
 * Null-aware helpers that converters use to read and write JSONObject fields. Getters return null
 * when a key is missing or holds JSON null, and putters write JSON null for a null value, so a
 * null field round-trips as null. Nested models, and list elements other than String, Boolean,
 * Long, Double or Integer, go to JsonConverter, which picks the registered converter by class; the
 * five wrapper types are read and written directly. Dates are stored as epoch milliseconds or as
 * ISO timestamp strings made by TimestampConverter.
 */
package com.belsavik.talrovo.sdk.converters;

import com.belsavik.talrovo.sdk.platform.storage.Result;
import com.belsavik.talrovo.sdk.platform.time.TimestampConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverterUtils {

    private final JsonConverter jsonConverter;
    private final TimestampConverter timestampConverter;

    public JsonConverterUtils(final JsonConverter jsonConverter, final TimestampConverter timestampConverter) {
        this.jsonConverter = jsonConverter;
        this.timestampConverter = timestampConverter;
    }

    /**
     * Walks the array in index order and keeps every position, so a JSON null element becomes a
     * null entry; for example, ["a", null] read as String gives ["a", null]. A non-null element is
     * parsed as a nested object when the element class is a model, and otherwise it is read as one
     * of the five wrapper types.
     */
    private <ST> List<ST> convertJSONArrayToList(final JSONArray jsonArray, final Class<ST> arrayDataClass)
        throws JSONException {

        final List<ST> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            final ST listItem;
            // Checked first so a null element yields null instead of reaching getJSONObject or a
            // typed getter.
            if (jsonArray.get(i).equals(JSONObject.NULL)) {
                listItem = null;
            } else if (needsToBeConverted(arrayDataClass)) {
                final JSONObject listItemJsonObject = jsonArray.getJSONObject(i);
                listItem = jsonConverter.convertJSONObjectToModel(listItemJsonObject, arrayDataClass);
            } else {
                listItem = getPrimitive(jsonArray, i, arrayDataClass);
            }
            list.add(listItem);
        }
        return list;
    }

    /**
     * A null list gives null, which putObject then writes as JSON null. Each element is routed by
     * its own runtime class, so only the five wrapper types bypass the converter registry; any
     * other class, BigDecimal included, needs a registered converter.
     */
    private <ST> JSONArray convertListToJSONArray(final List<ST> list) throws JSONException {
        if (list == null) {
            return null;
        }

        final JSONArray jsonArray = new JSONArray();
        for (final ST item : list) {
            if (item == null) {
                jsonArray.put(JSONObject.NULL);
            } else {
                if (needsToBeConverted(item.getClass())) {
                    jsonArray.put(jsonConverter.convertModelToJSONObject(item));
                } else {
                    jsonArray.put(item);
                }
            }
        }
        return jsonArray;
    }

    /**
     * Tests the element class in the order String, Boolean, Long, Double, Integer, the same five
     * types that needsToBeConverted excludes. The org.json getters coerce compatible values, so a
     * JSON number 3.0 read as Integer gives 3.
     */
    private <ST> ST getPrimitive(final JSONArray jsonArray, final int i, final Class<ST> arrayDataClass)
        throws JSONException {
        final ST listItem;
        if (String.class.isAssignableFrom(arrayDataClass)) {
            final String item = jsonArray.getString(i);
            listItem = arrayDataClass.cast(item);
        } else if (Boolean.class.isAssignableFrom(arrayDataClass)) {
            final Boolean item = jsonArray.getBoolean(i);
            listItem = arrayDataClass.cast(item);
        } else if (Long.class.isAssignableFrom(arrayDataClass)) {
            final Long item = jsonArray.getLong(i);
            listItem = arrayDataClass.cast(item);
        } else if (Double.class.isAssignableFrom(arrayDataClass)) {
            final Double item = jsonArray.getDouble(i);
            listItem = arrayDataClass.cast(item);
        } else if (Integer.class.isAssignableFrom(arrayDataClass)) {
            final Integer item = jsonArray.getInt(i);
            listItem = arrayDataClass.cast(item);
        } else {
            throw new JSONException("Failed parsing item at position " + i + " in this JSONArray:" +
                jsonArray.toString());
        }
        return listItem;
    }

    /**
     * A true result means the value goes through JsonConverter instead of being stored or read as
     * a wrapper value.
     */
    private boolean needsToBeConverted(final Class clazz) {
        return !String.class.isAssignableFrom(clazz)
            && !Boolean.class.isAssignableFrom(clazz)
            && !Long.class.isAssignableFrom(clazz)
            && !Double.class.isAssignableFrom(clazz)
            && !Integer.class.isAssignableFrom(clazz);
    }

    /**
     * org.json's put removes the key when given null, so null is written as JSONObject.NULL to
     * keep the key present with an explicit null.
     */
    private void putObject(final JSONObject jsonObject, final String name, final Object object) throws JSONException {
        if (object == null) {
            jsonObject.put(name, JSONObject.NULL);
        } else {
            jsonObject.put(name, object);
        }
    }

    /**
     * Reads through a double, so precision is limited to a double's. BigDecimal.valueOf uses the
     * double's shortest string form, so 0.1 gives 0.1 rather than the long binary expansion that
     * new BigDecimal(0.1) would give.
     */
    public BigDecimal getBigDecimal(final JSONObject jsonObject, final String name) throws JSONException {
        if (!jsonObject.isNull(name)) {
            final Double bigDecimalAsDouble = jsonObject.getDouble(name);
            return BigDecimal.valueOf(bigDecimalAsDouble);
        }
        return null;
    }

    public Boolean getBoolean(final JSONObject jsonObject, final String name) throws JSONException {
        if (!jsonObject.isNull(name)) {
            return jsonObject.getBoolean(name);
        }
        return null;
    }

    /**
     * The stored value is epoch milliseconds, matching putDate; for example, 1000 gives one second
     * after the epoch.
     */
    public Date getDate(final JSONObject jsonObject, final String name) throws JSONException {
        if (!jsonObject.isNull(name)) {
            final Long dateAsLong = jsonObject.getLong(name);
            return new Date(dateAsLong);
        }
        return null;
    }

    /**
     * Returns epoch milliseconds as a Long, not a Date. A string that cannot be parsed becomes a
     * JSONException carrying the converter's failure description, so callers handle a single
     * exception type.
     */
    public Long getDateFromISOTimestamp(final JSONObject jsonObject, final String name) throws JSONException {
        if (!jsonObject.isNull(name)) {
            final String timestamp = jsonObject.getString(name);
            final Result<Long> result = timestampConverter.convertTimestamp(timestamp);
            if (result.hasFailed()) {
                throw new JSONException(result.getFailure().getDescription());
            }
            return result.getSuccess();
        }
        return null;
    }

    public Double getDouble(final JSONObject jsonObject, final String name) throws JSONException {
        if (!jsonObject.isNull(name)) {
            return jsonObject.getDouble(name);
        }
        return null;
    }

    public Integer getInteger(final JSONObject jsonObject, final String name) throws JSONException {
        if (!jsonObject.isNull(name)) {
            return jsonObject.getInt(name);
        }
        return null;
    }

    /**
     * A missing or null array gives null here; the four-argument overload lets a caller choose
     * another default, such as an empty list.
     */
    public <ST> List<ST> getJSONArray(final JSONObject jsonObject, final String name, final Class<ST> arrayDataClass)
        throws JSONException {
        return getJSONArray(jsonObject, name, arrayDataClass, null);
    }

    /**
     * The nested object is converted by the converter registered for clazz, so clazz must be a
     * registered model class.
     */
    public <ST> ST getJSONObject(final JSONObject jsonObject, final String name, final Class<ST> clazz)
        throws JSONException {
        if (jsonObject.isNull(name)) {
            return null;
        }

        final JSONObject nestedJsonObject = jsonObject.getJSONObject(name);
        return jsonConverter.convertJSONObjectToModel(nestedJsonObject, clazz);
    }

    public Long getLong(final JSONObject jsonObject, final String name) throws JSONException {
        if (!jsonObject.isNull(name)) {
            return jsonObject.getLong(name);
        }
        return null;
    }

    /**
     * Unlike the boxed getters, this never returns null: optInt gives the default when the key is
     * missing, holds null or cannot be converted to a number.
     */
    public int getInteger(final JSONObject jsonObject, final String name, final int defaultValue) {
        return jsonObject.optInt(name, defaultValue);
    }

    public long getLong(final JSONObject jsonObject, final String name, long defaultValue) {
        return jsonObject.optLong(name, defaultValue);
    }

    /**
     * Reads an array of arrays into a list of lists, converting each inner array like a flat one.
     * A missing or null outer value gives null, and every inner element must itself be an array or
     * getJSONArray throws.
     */
    public <ST> List<List<ST>> getNestedJSONArray(
        final JSONObject jsonObject,
        final String name,
        final Class<ST> arrayDataClass) throws JSONException {

        if (jsonObject.isNull(name)) {
            return null;
        }

        final JSONArray jsonArray = jsonObject.getJSONArray(name);
        final List<List<ST>> nestedList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            final JSONArray nestedJsonArray = jsonArray.getJSONArray(i);
            nestedList.add(convertJSONArrayToList(nestedJsonArray, arrayDataClass));
        }
        return nestedList;

    }

    public String getString(final JSONObject jsonObject, final String name) throws JSONException {
        if (!jsonObject.isNull(name)) {
            return jsonObject.getString(name);
        }
        return null;
    }

    public void putBigDecimal(final JSONObject jsonObject, final String name, final BigDecimal bigDecimal)
        throws JSONException {
        putObject(jsonObject, name, bigDecimal);
    }

    public void putBoolean(final JSONObject jsonObject, final String name, final Boolean boolean_)
        throws JSONException {
        putObject(jsonObject, name, boolean_);
    }

    public void putDate(final JSONObject jsonObject, final String name, final Date date) throws JSONException {
        if (date == null) {
            putObject(jsonObject, name, null);
        } else {
            // Stored as epoch milliseconds so that getDate rebuilds the same instant.
            putObject(jsonObject, name, date.getTime());
        }
    }

    /**
     * Writes the ISO string produced by TimestampConverter, which is the reverse of
     * getDateFromISOTimestamp, and a null timestamp writes JSON null.
     */
    public void putDateAsISOTimestamp(final JSONObject jsonObject, final String name, final Long timestamp)
        throws JSONException {
        if (timestamp == null) {
            putString(jsonObject, name, null);
        } else {
            putString(jsonObject, name, timestampConverter.convertTimestamp(timestamp));
        }
    }

    public void putDouble(final JSONObject jsonObject, final String name, final Double double_) throws JSONException {
        putObject(jsonObject, name, double_);
    }

    public void putInteger(final JSONObject jsonObject, final String name, final Integer integer) throws JSONException {
        putObject(jsonObject, name, integer);
    }

    public <ST> void putJSONArray(final JSONObject jsonObject, final String name, final List<ST> jsonArray)
        throws JSONException {
        putObject(jsonObject, name, convertListToJSONArray(jsonArray));
    }

    /**
     * A nested model goes through JsonConverter by its runtime class, while null skips the lookup
     * and is written as JSON null.
     */
    public <ST> void putJSONObject(final JSONObject jsonObject, final String name, final ST jsonObjectToBeNested)
        throws JSONException {
        final JSONObject newJsonObject = jsonObjectToBeNested == null ? null :
            jsonConverter.convertModelToJSONObject(jsonObjectToBeNested);
        putObject(jsonObject, name, newJsonObject);
    }

    public void putLong(final JSONObject jsonObject, final String name, final Long long_) throws JSONException {
        putObject(jsonObject, name, long_);
    }

    /**
     * Each inner list is converted separately and appended in order, so list indexes match array
     * indexes.
     */
    public <ST> void putNestedJSONArray(
        final JSONObject jsonObject,
        final String name,
        final List<List<ST>> jsonArray) throws JSONException {

        if (jsonArray == null) {
            putObject(jsonObject, name, null);
        } else {
            final JSONArray newJsonArray = new JSONArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                newJsonArray.put(convertListToJSONArray(jsonArray.get(i)));
            }
            putObject(jsonObject, name, newJsonArray);
        }
    }

    public void putString(final JSONObject jsonObject, final String name, final String string) throws JSONException {
        putObject(jsonObject, name, string);
    }

    /**
     * defaultValue is returned as given when the key is missing or null. A present value that is
     * not an array throws from getJSONArray.
     */
    public <ST> List<ST> getJSONArray(
        final JSONObject jsonObject,
        final String name,
        final Class<ST> arrayDataClass,
        final List<ST> defaultValue) throws JSONException {

        if (jsonObject.isNull(name)) {
            return defaultValue;
        }
        final JSONArray jsonArray = jsonObject.getJSONArray(name);
        return convertJSONArrayToList(jsonArray, arrayDataClass);
    }
}
