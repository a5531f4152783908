/*
 * Stand-in for the Zensarel ticketing SDK (eu.zensarel.sdkticketing, not served by any registry): a tariff (a
 * product the agency sells, with its articles), read from the SDK server's JSON.
 */
package eu.zensarel.sdkticketing.nam.domain.entities.tariff;

import eu.zensarel.sdkticketing.nam.domain.entities.ovd.OvdStructureRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Tariff {

    private final JSONObject json;

    public Tariff(JSONObject json) {
        this.json = json;
    }

    public Long getId() {
        return json.has("id") ? json.optLong("id") : null;
    }

    public String getTariffId() {
        return json.optString("tariffId", null);
    }

    public String getName() {
        return json.optString("name", null);
    }

    public String getTariffDescription() {
        return json.optString("description", null);
    }

    public Integer getType() {
        return json.has("type") ? json.optInt("type") : null;
    }

    public String getContractTariffProvider() {
        return json.optString("contractTariffProvider", null);
    }

    public Boolean getAvailable() {
        return json.has("available") ? json.optBoolean("available") : null;
    }

    public boolean getMultiTraveler() {
        return json.optBoolean("multiTraveler");
    }

    public Integer getTravelDuration() {
        return json.has("travelDuration") ? json.optInt("travelDuration") : null;
    }

    public String getAlert() {
        return json.optString("alert", null);
    }

    public OvdStructureRequest getOvd() {
        return OvdStructureRequest.fromJson(json.optJSONObject("ovd"));
    }

    public Integer[] getValidationModes() {
        JSONArray modes = json.optJSONArray("validationModes");
        Integer[] result = new Integer[modes != null ? modes.length() : 0];
        for (int i = 0; i < result.length; i++) {
            result[i] = modes.optInt(i);
        }
        return result;
    }

    /** Null when the tariff has none. */
    public Article[] getArticles() {
        JSONArray articles = json.optJSONArray("articles");
        if (articles == null) {
            return null;
        }
        Article[] result = new Article[articles.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = new Article(articles.optJSONObject(i));
        }
        return result;
    }
}
