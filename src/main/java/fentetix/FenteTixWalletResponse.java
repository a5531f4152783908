/*
 * Parses the wallet reply into rides, stores them in the per-metro wallet cache and exposes them
 * as a wallet sorted newest first. processResponse is the live path and leaves cached false. The
 * wallet constructor is the path FenteTixWalletRequest uses for its cache fallback, and it sets
 * cached true. Both paths sort with NEWEST_FIRST, so callers see one order either way.
 */
package fentetix;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.fentetix.ride.FenteTixRide;
import com.cytadex.fentetix.wallet.FenteTixHistoryUserWalletStore;
import com.cytadex.image.ImageConverter;
import com.cytadex.network.model.ServerId;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixRide;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixWalletResponse;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.collections3.CollectionConverters;

import cache.KeyValueCache;
import wallets.MicroMobilityWallet;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.thrift.TBase;

public class FenteTixWalletResponse extends AbstractThriftHandler {
    /** The wallet's order, chosen here: newest ride first. */
    static final Comparator<FenteTixRide> NEWEST_FIRST = (a, b) -> Long.compare(b.createdEpochMillis, a.createdEpochMillis);

    /**
     * True when the wallet came from the cache fallback, false when it was parsed from a live
     * reply.
     */
    public boolean cached;
    public MicroMobilityWallet wallet;

    public FenteTixWalletResponse() {
        super(MVFenteTixWalletResponse.class);
    }

    @Override // app.bridge.AbstractThriftHandler
    public final void processResponse(ProtocolContext protocolContext, HttpURLConnection httpURLConnection, TBase base) throws IOException, BadResponseException, ServerException {
        // The cache key comes from the request's metro, so this cast must hold for every context
        // passed in.
        FenteTixWalletRequest fenteTixWalletRequest = (FenteTixWalletRequest) protocolContext;
        MVFenteTixWalletResponse response = (MVFenteTixWalletResponse) base;
        ServerId serverId = fenteTixWalletRequest.requestContext.session.request.metro;
        // Each protocol ride becomes one FenteTixRide, with the ride id and type id wrapped as
        // ServerIds and creationTime passed as the last argument.
        ArrayList rides = CollectionConverters.mapToList(response.rides, null, (MVFenteTixRide ride) -> new FenteTixRide(
                ride.serviceId, ride.itemId, new ServerId(ride.rideId), new ServerId(ride.fenteTixTypeid), ride.fenteTixTypeName,
                // The illustration is converted only when the ride has one.
                ride.isSetVehicleIllustrationImage() ? ImageConverter.toImageFromProto(ride.vehicleIllustrationImage) : null,
                ride.creationTime));
        // The rides are stored unsorted, and both read paths sort a copy.
        FenteTixHistoryUserWalletStore fenteTixHistoryUserWalletStore = new FenteTixHistoryUserWalletStore(rides);
        Context context = protocolContext.context;
        Preconditions2.checkNotMainThread();
        KeyValueCache cache = FenteTixHistoryUserWalletStore.getCache(context);
        // Without a cache the wallet is still built; only the store step is skipped.
        if (cache != null) {
            cache.put(Integer.toString(serverId.id), fenteTixHistoryUserWalletStore);
        }
        ArrayList sortedRides = new ArrayList(fenteTixHistoryUserWalletStore.rides);
        Collections.sort(sortedRides, NEWEST_FIRST);
        this.wallet = new MicroMobilityWallet(sortedRides);
        // Marks the data as coming from the server, not from the cache.
        this.cached = false;
    }

    /**
     * Used by the cache fallback, and the wallet must be non-null.
     */
    public FenteTixWalletResponse(@NonNull MicroMobilityWallet fenteTixWallet) {
        super(MVFenteTixWalletResponse.class);
        Preconditions2.checkNotNull(fenteTixWallet, "wallet");
        this.wallet = fenteTixWallet;
        this.cached = true;
    }
}
