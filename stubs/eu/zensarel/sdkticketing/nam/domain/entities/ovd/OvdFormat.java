/*
 * Stand-in for the Zensarel ticketing SDK (eu.zensarel.sdkticketing, not served by any registry): the format of an
 * origin-destination (OVD) request. Its names travel as text (a purchase step's format, a fare's provider data).
 */
package eu.zensarel.sdkticketing.nam.domain.entities.ovd;

public enum OvdFormat {
    STATION, ZONE
}
