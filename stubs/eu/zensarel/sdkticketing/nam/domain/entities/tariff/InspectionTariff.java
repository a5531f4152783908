/*
 * Stand-in for the Zensarel ticketing SDK (eu.zensarel.sdkticketing, not served by any registry): what an inspector
 * scans for a ticket (its inspection code), read from the SDK server's JSON.
 */
package eu.zensarel.sdkticketing.nam.domain.entities.tariff;

import org.json.JSONObject;

public final class InspectionTariff {

    private final JSONObject json;

    public InspectionTariff(JSONObject json) {
        this.json = json;
    }

    public String getInspectionElement() {
        return json.optString("inspectionElement", null);
    }
}
