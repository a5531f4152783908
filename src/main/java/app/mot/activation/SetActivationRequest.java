package app.mot.activation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bridge.ServerRequest;
import app.core.MetroContext;

import com.cytadex.app.mot.model.MotQrCodeEstimation;
import com.cytadex.app.mot.purchase.model.MotQrCodeActivationFare;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBEstimatedLine;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBQrCodeEstimation;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBSetActivationRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Activates a scanned MOT QR code for the selected contacts at the chosen fare (the secured app
 * server's api_path_set_activation); SetActivationHandler reads the activations made and the
 * contacts that failed. The line, destination stop and route estimation go only when known.
 */
public final class SetActivationRequest extends ServerRequest<SetActivationRequest, SetActivationHandler, MVPTBSetActivationRequest> {

    /** The metro the activations are mapped in. */
    @NonNull
    public final MetroContext metroContext;

    /** The request's key: one activation of a scan at a fare runs at a time. */
    @NonNull
    public final String requestId;

    public SetActivationRequest(@NonNull RequestContext context, @NonNull MetroContext metroContext, @NonNull String activationContext,
            @NonNull String scanId, @NonNull MotQrCodeActivationFare activationFare, int invalidContactCount, @Nullable ServerId lineId,
            @Nullable ServerId destinationStopId, @Nullable MotQrCodeEstimation routeEstimation, @NonNull List<String> selectedContactIds) {
        super(context, R.string.server_path_app_server_secured_url, R.string.api_path_set_activation, true, SetActivationHandler.class);
        this.metroContext = metroContext;
        this.requestId = "SetActivationRequest_" + scanId + "_" + activationFare.regionalFare.id.value;
        MVPTBSetActivationRequest request = new MVPTBSetActivationRequest(activationContext, scanId, activationFare.regionalFare.id.value,
                activationFare.regionFare.region.id.value, new ArrayList<>(selectedContactIds), invalidContactCount);
        if (lineId != null) {
            request.setLineId(lineId.value);
        }
        if (destinationStopId != null) {
            request.setDestinationStopId(destinationStopId.value);
        }
        if (routeEstimation != null) {
            MVPTBEstimatedLine line = new MVPTBEstimatedLine();
            line.lineGroupId = routeEstimation.getEstimatedLine().lineGroupId.value;
            line.setLineGroupIdIsSet(true);
            line.lineId = routeEstimation.getEstimatedLine().lineId.value;
            line.setLineIdIsSet(true);
            line.confidenceLevel = routeEstimation.getEstimatedLine().confidenceLevel;
            line.setConfidenceLevelIsSet(true);
            request.routeEstimation = new MVPTBQrCodeEstimation(line, new ArrayList<>(routeEstimation.getQrCodes()), routeEstimation.getSource());
        }
        protocolRequest = request;
    }
}
