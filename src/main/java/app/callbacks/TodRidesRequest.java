package app.callbacks;

import android.content.Context;

import androidx.work.impl.b0_2;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.tod.passenger.MVTodPassengerRides;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.thrift.TBase;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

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
    TodRidesQuery query = (TodRidesQuery) protocolContext;
    MVTodPassengerRides mvTodPassengerRides = (MVTodPassengerRides) response;
    Context ctx = this.requestContext.context;
    // Each server ride is converted through MultiTaskCallback type 0, which needs this handler and
    // a Context; active rides are logged during the conversion.
    this.rides = collections.CollectionUtils.convert(mvTodPassengerRides.rides, null, new MultiTaskCallback(0, this, ctx));
    this.subscriptions = collections.CollectionUtils.convert(mvTodPassengerRides.subscriptions, null, new b0_2(ctx));
  }
}
