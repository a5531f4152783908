/*
 * Stand-in for the Zensarel ticketing SDK (eu.zensarel.sdkticketing, not served by any registry): a tariff loaded
 * in the user's wallet (a bought ticket), read from the SDK server's JSON; dates are epoch milliseconds.
 */
package eu.zensarel.sdkticketing.nam.domain.entities.tariff;

import java.util.Date;

import org.json.JSONObject;

public final class LoadedTariff {

    private final JSONObject json;

    public LoadedTariff(JSONObject json) {
        this.json = json;
    }

    /** The date under the key, null when absent. */
    static Date date(JSONObject json, String key) {
        return json.has(key) ? new Date(json.optLong(key)) : null;
    }

    public Tariff getTariff() {
        return new Tariff(json.optJSONObject("tariff"));
    }

    public String getContractSerialNumber() {
        return json.optString("contractSerialNumber", null);
    }

    public boolean getInUseIndicator() {
        return json.optBoolean("inUse");
    }

    public int getRemainingTicket() {
        return json.optInt("remainingTicket");
    }

    public Date getSaleDate() {
        return date(json, "saleDate");
    }

    public Date getStartDateValidity() {
        return date(json, "startDateValidity");
    }

    public Date getEndDateValidity() {
        return date(json, "endDateValidity");
    }

    public Date getEndDateUsage() {
        return date(json, "endDateUsage");
    }
}
