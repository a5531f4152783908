/*
 * Maps an InUseTariff to its contract serial number, extracted by ZensarelTicketsProtocol; any
 * other input type fails the cast.
 */
package app.zensarel.purchase;

import com.cytadex.ticketing.providers.zensarel.ZensarelTicketsProtocol;

import app.collections3.ThrowingFunction;
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.InUseTariff;

public final class InUseTariffConverter implements ThrowingFunction {
    @Override
    public final Object convert(Object obj) {
        return ZensarelTicketsProtocol.extractContractSerialNumber((InUseTariff) obj);
    }
}
