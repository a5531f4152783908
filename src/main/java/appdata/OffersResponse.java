/*
 * The constructor does all the parsing: every element of the required "offers" array becomes a
 * WondoOffer, kept in array order.
 */
package appdata;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.cytadex.app.wondo.tickets.model.WondoOffer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The Wondo offers and the title and subtitle of their group's header, when the server gives one. */
public final class OffersResponse {

    @NonNull
    public final List<WondoOffer> offers = new ArrayList<>();

    /**
     * Null when the JSON has no "header" object; optString gives an empty string for a missing
     * title or subtitle.
     */
    public final Pair<String, String> header;

    public OffersResponse(@NonNull JSONObject json) throws JSONException {
        // getJSONArray throws when "offers" is missing, so construction fails instead of giving an
        // empty list.
        JSONArray array = json.getJSONArray("offers");
        for (int i = 0; i < array.length(); i++) {
            offers.add(WondoOffer.fromJson(array.getJSONObject(i)));
        }
        JSONObject headerJson = json.optJSONObject("header");
        header = headerJson == null ? null : Pair.create(headerJson.optString("title"), headerJson.optString("subtitle"));
    }
}
