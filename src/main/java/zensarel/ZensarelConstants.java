package zensarel;

import app.zensarel.purchase.ZensarelGateway;

import com.cytadex.network.model.ServerId;

/** The ticketing provider id of Zensarel tickets, fares and agencies. */
public final class ZensarelConstants {

    public static final ServerId providerId = ZensarelGateway.providerId;

    private ZensarelConstants() {
    }
}
