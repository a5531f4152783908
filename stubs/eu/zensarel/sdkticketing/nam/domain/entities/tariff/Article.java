/*
 * Stand-in for the Zensarel ticketing SDK (eu.zensarel.sdkticketing, not served by any registry): one priced
 * article of a tariff (price in minor units), read from the SDK server's JSON.
 */
package eu.zensarel.sdkticketing.nam.domain.entities.tariff;

import org.json.JSONObject;

public final class Article {

    private final JSONObject json;

    public Article(JSONObject json) {
        this.json = json;
    }

    public int getQuantity() {
        return json.optInt("quantity");
    }

    public String getArticleCode() {
        return json.optString("articleCode", null);
    }

    public String getStartValidityDate() {
        return json.optString("startValidityDate", null);
    }

    public String getEndValidityDate() {
        return json.optString("endValidityDate", null);
    }

    public String getFromOrigin() {
        return json.optString("fromOrigin", null);
    }

    public String getToDestination() {
        return json.optString("toDestination", null);
    }

    public String getCurrency() {
        return json.optString("currency", null);
    }

    public Integer getPrice() {
        return json.has("price") ? json.optInt("price") : null;
    }
}
