/*
 * Stand-in for the Zensarel ticketing SDK (eu.zensarel.sdkticketing, not served by any registry): a wallet tariff
 * that has been validated (in use), read from the SDK server's JSON; dates are epoch milliseconds.
 */
package eu.zensarel.sdkticketing.nam.domain.entities.tariff;

import java.util.Date;

import org.json.JSONObject;

public final class InUseTariff {

    private final JSONObject json;

    public InUseTariff(JSONObject json) {
        this.json = json;
    }

    public Tariff getTariff() {
        return new Tariff(json.optJSONObject("tariff"));
    }

    public String getContractSerialNumber() {
        return json.optString("contractSerialNumber", null);
    }

    public int getNumberOfPassengers() {
        return json.optInt("numberOfPassengers");
    }

    public Date getFirstValidationDate() {
        return LoadedTariff.date(json, "firstValidationDate");
    }

    public Date getLastValidationDate() {
        return LoadedTariff.date(json, "lastValidationDate");
    }
}
