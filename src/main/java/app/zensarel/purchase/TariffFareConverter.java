/*
 * Maps each Tariff to cart items through ZensarelTicketsProtocol.createTariffCartItems, using the
 * context, ticketing configuration and anonymous flag fixed at construction. Its convert method
 * can throw ZensarelTicketingException, which callers must handle. The constructor takes the
 * configuration before the anonymous flag and stores it in the requestInfo field.
 */
package app.zensarel.purchase;

import com.cytadex.ticketing.providers.zensarel.ZensarelTicketingException;

import android.content.Context;

import com.cytadex.ticketing.providers.zensarel.ZensarelTicketsProtocol;

import app.collections3.Converter;
import app.wallet.config.TicketingConfiguration;
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.Tariff;

public final class TariffFareConverter implements Converter {
    public final Context context;
    public final boolean anonymous;
    public final TicketingConfiguration requestInfo;

    public TariffFareConverter(Context context, TicketingConfiguration ticketingConfiguration, boolean anonymous) {
        this.context = context;
        this.requestInfo = ticketingConfiguration;
        this.anonymous = anonymous;
    }

    @Override
    public final Object convert(Object obj) throws ZensarelTicketingException {
        Tariff tariff = (Tariff) obj;
        return ZensarelTicketsProtocol.createTariffCartItems(this.context, this.requestInfo, tariff, this.anonymous);
    }
}
