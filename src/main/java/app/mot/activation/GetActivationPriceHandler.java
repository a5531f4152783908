package app.mot.activation;

import androidx.annotation.NonNull;

import app.bridge.AbstractThriftHandler;

import com.cytadex.app.mot.model.MotActivationRegionFare;
import com.cytadex.app.mot.model.MotActivationRegionalFare;
import com.cytadex.app.mot.purchase.model.MotQrCodeScanResult;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.network.model.ServerId;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBFare;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetActivationPriceResponse;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBRegionPrice;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the answer to a scanned MOT QR code's activation price into the scan's result: the code and
 * where it was scanned (the request's), the activation context and scan id, the vehicle of the
 * request's transit type, the regional fares with their price in each region, and the predicted line.
 */
public final class GetActivationPriceHandler extends AbstractThriftHandler<GetActivationPriceRequest, GetActivationPriceHandler, MVPTBGetActivationPriceResponse> {

    /** The scan's result, once the answer is read. */
    public MotQrCodeScanResult scanResult;

    public GetActivationPriceHandler() {
        super(MVPTBGetActivationPriceResponse.class);
    }

    @Override
    public void onResult(GetActivationPriceRequest request, MVPTBGetActivationPriceResponse response, @NonNull MetroEntityIndex entityIndex) {
        List<MotActivationRegionalFare> fares = new ArrayList<>();
        if (response.fares != null) {
            for (MVPTBFare fare : response.fares) {
                List<MotActivationRegionFare> regionFares = new ArrayList<>();
                if (fare.regionPrices != null) {
                    for (MVPTBRegionPrice regionPrice : fare.regionPrices) {
                        regionFares.add(new MotActivationRegionFare(new MotActivationRegionFare.Region(new ServerId(regionPrice.regionId), null),
                                ActivationMapper.toPrice(regionPrice.price)));
                    }
                }
                fares.add(new MotActivationRegionalFare(new ServerId(fare.fareCode), fare.radius, regionFares));
            }
        }
        ServerId predictedLineId = response.isSetPredictedLineId() ? new ServerId(response.predictedLineId) : null;
        scanResult = new MotQrCodeScanResult(request.priceReference, response.activationContext, response.scanId, request.location,
                new MotQrCodeScanResult.Details(request.transitType.vehicleType), fares, predictedLineId);
    }
}
