/*
 * Holds the inputs of a finish-train estimated price request and builds its protocol message. Only
 * buildRequest sets protocolRequest. FinishTrainEstimatedPriceHandler.onResult reads location and
 * fallbackLocation back to place the estimated price.
 */
package app.mot.activation;

import android.location.Location;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBFinishTrainEstimatedPriceRequest;

import app.bridge.ProtocolConverters;
import app.bridge.ServerRequest;
import app.collections3.CollectionConverters;
import app.util.NetworkUtils;

import java.util.List;

public final class FinishTrainEstimatedPriceRequest extends ServerRequest<FinishTrainEstimatedPriceRequest, FinishTrainEstimatedPriceHandler, MVPTBFinishTrainEstimatedPriceRequest> {

    public Location location;
    public LatLonE6 fallbackLocation;

    public int requestFlags;

    /**
     * The location parameter shadows the field, so the message uses this LatLonE6 and not the
     * Location field. Wi-Fi scan results are attached only when the scan list is non-null.
     */
    public final void buildRequest(@NonNull RequestContext context, @NonNull LatLonE6 location) {
        MVPTBFinishTrainEstimatedPriceRequest request = new MVPTBFinishTrainEstimatedPriceRequest("IsraelMot", ProtocolConverters.toProtocolLatLon(location));
        List list = NetworkUtils.getWifiScanResults(context.context);
        if (list != null) {
            request.wifiScanResults = CollectionConverters.mapToList(list, null, ProtocolConverters::convertScanResult);
        }
        protocolRequest = request;
    }

    public FinishTrainEstimatedPriceRequest(RequestContext context, int serverUrlResId, int apiUrlResId, boolean secured, Class deserializerCreator) {
        super(context, serverUrlResId, apiUrlResId, secured, deserializerCreator);
    }
}
