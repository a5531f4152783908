/*
 * Stand-in for the Zensarel ticketing SDK (eu.zensarel.sdkticketing, not served by any registry): the origin and
 * destination of a tariff, as the SDK's server reads and answers it (JSON).
 */
package eu.zensarel.sdkticketing.nam.domain.entities.ovd;

import org.json.JSONException;
import org.json.JSONObject;

public final class OvdStructureRequest {

    private final String originCode;
    private final String destinationCode;
    private final OvdFormat format;
    private final String provider;

    public OvdStructureRequest(String originCode, String destinationCode, OvdFormat format, String provider) {
        this.originCode = originCode;
        this.destinationCode = destinationCode;
        this.format = format;
        this.provider = provider;
    }

    /** Null for no object. */
    public static OvdStructureRequest fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        String format = json.optString("format", null);
        return new OvdStructureRequest(json.optString("originCode", null), json.optString("destinationCode", null),
                format != null ? OvdFormat.valueOf(format) : null, json.optString("provider", null));
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("originCode", originCode).put("destinationCode", destinationCode)
                .put("format", format != null ? format.name() : null).put("provider", provider);
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public OvdFormat getFormat() {
        return format;
    }

    public String getProvider() {
        return provider;
    }
}
