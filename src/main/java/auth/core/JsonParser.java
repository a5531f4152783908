/*
 * Converts JSON text into plain Java collections and extracts the claims map from the payload
 * segment of an ID token. parseIdTokenClaims picks out that segment, decodes it and hands the text
 * to parseJsonObject, which parses it and passes the result to toMap. toMap and toList call each
 * other to turn nested objects and arrays into ArrayMap and ArrayList at every depth.
 */
package auth.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.common.util.Base64Utils;
import com.google.android.gms.internal.firebase_auth_api.zzaao;
import com.google.android.gms.internal.firebase_auth_api.zzt;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import converters.MultiConverter;

public final class JsonParser {
    public static final Logger logger = new Logger("JSONParser");

    /**
     * Strings, numbers, booleans and the JSONObject.NULL sentinel are stored as they are; only
     * JSONObject and JSONArray values are replaced by converted collections.
     */
    public static ArrayMap toMap(JSONObject jsonObject) throws JSONException {
        ArrayMap arrayMap = new ArrayMap();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            Object obj = jsonObject.get(next);
            if (obj instanceof JSONArray) {
                obj = toList((JSONArray) obj);
            } else if (obj instanceof JSONObject) {
                obj = toMap((JSONObject) obj);
            }
            arrayMap.put(next, obj);
        }
        return arrayMap;
    }

    public static ArrayList toList(JSONArray jSONArray) throws JSONException {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {
            Object obj = jSONArray.get(i);
            if (obj instanceof JSONArray) {
                obj = toList((JSONArray) obj);
            } else if (obj instanceof JSONObject) {
                obj = toMap((JSONObject) obj);
            }
            arrayList.add(obj);
        }
        return arrayList;
    }

    /**
     * Null or empty input yields null rather than an exception, while malformed JSON is wrapped in
     * zzaao, which callers such as TokenResultFactory catch.
     */
    public static ArrayMap parseJsonObject(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject != JSONObject.NULL) {
                return toMap(jSONObject);
            }
        } catch (Exception e) {
            throw new zzaao(e);
        }
        return null;
    }

    /**
     * A null or empty token fails checkNotEmpty. A token whose list from zzt.zza('.') has fewer
     * than two elements, or whose decoded payload yields null, gives an empty map. For "h.p.s" the
     * second element "p" is base64url-decoded without padding and read as UTF-8 JSON.
     */
    @NonNull
    public static Map<String, Object> parseIdTokenClaims(String str) {
        Preconditions.checkNotEmpty(str);
        List<String> split = zzt.zza('.').zza((CharSequence) str);
        if (split.size() < 2) {
            logger.e(MultiConverter.concat2("Invalid idToken ", str));
            return new HashMap();
        }
        String str2 = split.get(1);
        try {
            byte[] decodeUrlSafeNoPadding = Base64Utils.decodeUrlSafeNoPadding(str2);
            ArrayMap arrayMap = parseJsonObject(new String(decodeUrlSafeNoPadding, "UTF-8"));
            if (arrayMap == null) {
                return new HashMap();
            }
            return arrayMap;
        } catch (UnsupportedEncodingException e) {
            logger.e("Unable to decode token", e, new Object[0]);
            return new HashMap();
        }
    }
}
