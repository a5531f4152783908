/*
 * Accepts a Tariff only when ZensarelTicketsProtocol reports it both valid and available;
 * availability is not checked for an invalid tariff.
 */
package app.zensarel.purchase;

import com.cytadex.ticketing.providers.zensarel.ZensarelTicketsProtocol;

import app.collections3.Predicate;
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.Tariff;

public final class TariffValidityFilter implements Predicate {
    @Override
    public final boolean test(Object obj) {
        Tariff tariff = (Tariff) obj;
        return ZensarelTicketsProtocol.isValidTariff(tariff) && ZensarelTicketsProtocol.isAvailable(tariff);
    }
}
