package app.callbacks;

import android.content.Context;

import com.cytadex.app.taxi.providers.TaxiProvidersManager;
import com.cytadex.app.tod.model.TodRide;
import com.cytadex.app.tod.model.TodRideStatus;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.network.model.ServerId;
import com.telmezo.cytadex.protocol.tod.passenger.MVTodPassengerRides;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.thrift.TBase;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.collections3.CollectionConverters;

/**
 * Parses the server's passenger rides reply into the lists of rides and subscriptions.
 */
public class TodRidesRequest extends AbstractThriftHandler
{
  public ArrayList rides;

  public ArrayList subscriptions;

  public TodRidesRequest()
  {
    super(MVTodPassengerRides.class);
  }

  @Override
  public final void onResponseParsed(ProtocolContext protocolContext, TBase response)
      throws IOException, BadResponseException, ServerException
  {
    MVTodPassengerRides mvTodPassengerRides = (MVTodPassengerRides) response;
    Context ctx = getRequestContext().context;
    // Each server ride is converted; active rides are logged during the conversion.
    this.rides = CollectionConverters.mapToList(mvTodPassengerRides.rides, null, mvTodRide -> {
      TodRide todRide = Leg2.toTodRide(ctx, mvTodRide);
      // Only active rides are logged, with their taxi provider looked up by server id; a missing
      // provider logs as "null" without failing the conversion.
      if (todRide.status.equals(TodRideStatus.ACTIVE)) {
        Object taxiProvider = TaxiProvidersManager.get(ctx.getApplicationContext()).getProvider(new ServerId(mvTodRide.taxiProviderId));
        logging.Logger2.log("TodRidesResponse", "Active Tod Ride. todRide={%1$s}\nmvRide={%2$s}\ntaxiProvider={%3$s}", todRide, mvTodRide, taxiProvider == null ? "null" : taxiProvider);
      }
      return todRide;
    });
    // The answer's struct carries no subscriptions (no file declares their struct).
    this.subscriptions = new ArrayList();
  }
}
