/*
 * Stand-in for the Zensarel ticketing SDK (eu.zensarel.sdkticketing, not served by any registry): the tariffs on
 * sale for a trip and how many empty contracts (free ticket slots) the user's wallet has left.
 */
package eu.zensarel.sdkticketing.nam.domain.entities.tariff;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TariffList {

    private final JSONObject json;

    public TariffList(JSONObject json) {
        this.json = json;
    }

    public int getNbEmptyContracts() {
        return json.optInt("nbEmptyContracts");
    }

    public Tariff[] getTariffList() {
        JSONArray tariffs = json.optJSONArray("tariffs");
        Tariff[] result = new Tariff[tariffs != null ? tariffs.length() : 0];
        for (int i = 0; i < result.length; i++) {
            result[i] = new Tariff(tariffs.optJSONObject(i));
        }
        return result;
    }
}
