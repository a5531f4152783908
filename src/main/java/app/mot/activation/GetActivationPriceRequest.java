/*
 * Builds the whole activation price request in its constructor. It stores the inputs, encodes the
 * location and the route type, and attaches any Wi-Fi scan results, so the protocol message is
 * ready once the object exists. GetActivationPriceHandler handles the reply.
 */
package app.mot.activation;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.request.RequestContext;
import com.cytadex.transit.TransitType;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.common.MVLatLon;
import com.telmezo.cytadex.protocol.common.MVRouteType;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetActivationPriceRequest;

import app.bridge.ProtocolConverters;
import app.bridge.ServerRequest;
import app.collections3.CollectionConverters;
import app.util.NetworkUtils;

import java.util.List;

public final class GetActivationPriceRequest extends ServerRequest<GetActivationPriceRequest, GetActivationPriceHandler, MVPTBGetActivationPriceRequest> {

    @NonNull
    public final TransitType transitType;
    public final long requestTime;
    @NonNull
    public final LatLonE6 location;
    public final String priceReference;

    public GetActivationPriceRequest(@NonNull RequestContext context, @NonNull TransitType transitType, long requestTime, @NonNull LatLonE6 location, String priceReference) {
        // Every instance targets the secured server URL and the activation price API path.
        super(context, R.string.server_path_app_server_secured_url, R.string.api_path_get_activation_price, true, GetActivationPriceHandler.class);
        this.transitType = transitType;
        this.requestTime = requestTime;
        this.location = location;
        this.priceReference = priceReference;
        MVLatLon protoLatLon = ProtocolConverters.toProtocolLatLon(location);
        // The route type is matched by its numeric value; findByValue on a Thrift enum returns
        // null for an unknown value, which leaves routeType null in the message.
        MVRouteType routeType = MVRouteType.findByValue(transitType.routeType.value);
        MVPTBGetActivationPriceRequest request = new MVPTBGetActivationPriceRequest(priceReference, protoLatLon, routeType);
        List scanResults = NetworkUtils.getWifiScanResults(context.context);
        // A null scan list leaves wifiScanResults unset.
        if (scanResults != null) {
            request.wifiScanResults = CollectionConverters.mapToList(scanResults, null, ProtocolConverters::encodeWifiScanResult);
        }
        protocolRequest = request;
    }
}
