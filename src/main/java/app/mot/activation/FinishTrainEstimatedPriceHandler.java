/*
 * Handles the reply to a finish-train estimated price request in two phases. collectIds gathers
 * the stop ids that the reply mentions so that an entity index can be fetched, and onResult then
 * uses that index to build either an estimated price for the nearest station or a name-sorted list
 * of destination stops. Results are left in the public estimatedPrice and stopSelection fields.
 * Unless exactly one of the two is produced, onResult throws BadResponseException.
 */
package app.mot.activation;

import androidx.annotation.NonNull;

import com.cytadex.app.mot.model.MotActivationPrice;
import com.cytadex.app.mot.model.MotNearestStationInfo;
import com.cytadex.app.mot.model.MotStationEstimatedPrice;
import com.cytadex.app.mot.model.MotStopSelectionStep;
import com.cytadex.app.mot.model.PaymentContactActivationPrice;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.image.ImageConverter;
import com.cytadex.image.model.Image;
import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitStop;
import com.cytadex.util.CurrencyAmount;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBContactActivationPrice;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBFinishTrainEstimatedPrice;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBFinishTrainEstimatedPriceResponse;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBManualStopSelection;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.bridge.ProtocolConverters;
import app.collections3.CollectionConverters;
import payment.contacts.api.ContactsMapper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.thrift.TBase;

public class FinishTrainEstimatedPriceHandler extends AbstractThriftHandler {

    /**
     * Set by onResult; null when the reply has no estimated price.
     */
    public MotStationEstimatedPrice estimatedPrice;
    /**
     * Set by onResult; null when the manual selection is absent or has no stop ids.
     */
    public MotStopSelectionStep stopSelection;

    public FinishTrainEstimatedPriceHandler() {
        super(MVPTBFinishTrainEstimatedPriceResponse.class);
    }

    @Override
    public final EntityIdsCollection collectIds(ProtocolContext context, HttpURLConnection conn, TBase response) {
        FinishTrainEstimatedPriceRequest request = (FinishTrainEstimatedPriceRequest) context;
        MVPTBFinishTrainEstimatedPriceResponse mvptbFinishTrainEstimatedPriceResponse = (MVPTBFinishTrainEstimatedPriceResponse) response;
        // Manual stop selection is checked first; if both parts are set, the price stop id is
        // requested along with its stop ids.
        if (mvptbFinishTrainEstimatedPriceResponse.isSetManualDestinationStopSelection()) {
            EntityIdsCollection.Builder b = new EntityIdsCollection.Builder();
            b.addStopIds(mvptbFinishTrainEstimatedPriceResponse.getManualDestinationStopSelection().stopIds);
            if (mvptbFinishTrainEstimatedPriceResponse.isSetEstimatedPrice()) {
                b.addStopId(mvptbFinishTrainEstimatedPriceResponse.getEstimatedPrice().stopId);
            }
            return b.build();
        } else if (mvptbFinishTrainEstimatedPriceResponse.isSetEstimatedPrice()) {
            EntityIdsCollection.Builder b = new EntityIdsCollection.Builder();
            b.addStopId(mvptbFinishTrainEstimatedPriceResponse.getEstimatedPrice().stopId);
            return b.build();
        } else {
            return null;
        }
    }

    /**
     * Builds whichever parts the reply carries, stores them, and only then checks that exactly one
     * resulted, so both fields are already assigned when the check throws.
     */
    @Override
    public final void onResult(ProtocolContext context, TBase response, @NonNull MetroEntityIndex entities) throws IOException, BadResponseException, ServerException {
        FinishTrainEstimatedPriceRequest request = (FinishTrainEstimatedPriceRequest) context;
        MVPTBFinishTrainEstimatedPriceResponse mvptbFinishTrainEstimatedPriceResponse = (MVPTBFinishTrainEstimatedPriceResponse) response;
        MotStationEstimatedPrice motStationEstimatedPrice = null;
        if (mvptbFinishTrainEstimatedPriceResponse.isSetEstimatedPrice()) {
            // The live location wins; fallbackLocation is used only when location is null, and it
            // may itself be null.
            LatLonE6 latLonE6 = request.location != null ? LatLonE6.fromLocation(request.location) : request.fallbackLocation;
            MVPTBFinishTrainEstimatedPrice mvPriceActivationResponse = mvptbFinishTrainEstimatedPriceResponse.getEstimatedPrice();
            CurrencyAmount convertedPrice = ProtocolConverters.toCurrencyAmount(mvPriceActivationResponse.price);
            // The price is required, while the full price is optional and falls back to the price,
            // as in ActivationMapper.toPrice.
            if (convertedPrice == null) {
                throw new BadResponseException("Price can not be null!");
            }
            CurrencyAmount fullPrice = ProtocolConverters.toCurrencyAmount(mvPriceActivationResponse.fullPrice);
            if (fullPrice == null) {
                fullPrice = convertedPrice;
            }
            // This reply carries no discount reasons, so an empty list is used.
            MotActivationPrice motActivationPrice = new MotActivationPrice(convertedPrice, fullPrice, Collections.emptyList());
            Image image = ImageConverter.toImageFromProto(mvPriceActivationResponse.agencyImage);
            int stopId = mvPriceActivationResponse.stopId;
            ServerId id = new ServerId(stopId);
            // The stop is null when the index doesn't contain this id.
            TransitStop stop = entities.findStop(id);
            MotNearestStationInfo motNearestStationInfo = new MotNearestStationInfo(stop, image);
            // Each contact with its activation price, null when the contact's price is not set.
            ArrayList mapToList = CollectionConverters.mapToList(mvPriceActivationResponse.passengersInfo.contacts, null,
                    (MVPTBContactActivationPrice price) -> new PaymentContactActivationPrice(ContactsMapper.toContact(price.contact),
                            price.isSetActivationPrice() ? ActivationMapper.toPrice(price.activationPrice) : null));
            motStationEstimatedPrice = new MotStationEstimatedPrice(latLonE6, motActivationPrice, motNearestStationInfo, mapToList);
        }
        this.estimatedPrice = motStationEstimatedPrice;
        List list;
        MotStopSelectionStep mostOptimalStops = null;
        if (mvptbFinishTrainEstimatedPriceResponse.isSetManualDestinationStopSelection()) {
            MVPTBManualStopSelection motStopSelectionInfo = mvptbFinishTrainEstimatedPriceResponse.getManualDestinationStopSelection();
            List stopIds = motStopSelectionInfo.stopIds;
            // A selection whose id list is null or empty counts as absent, so it cannot satisfy
            // the check at the end.
            int size = stopIds == null ? 0 : stopIds.size();
            if (size > 0) {
                mostOptimalStops = ActivationMapper.toStopSelectionStep(mvptbFinishTrainEstimatedPriceResponse.getManualDestinationStopSelection(), entities, false);
            }
        }
        stopSelection = mostOptimalStops;
        if (mostOptimalStops != null) {
            list = mostOptimalStops.getStations();
            // Sorts the list returned by getStations in place by stop name. A null stop or a null
            // name would throw NullPointerException here.
            Collections.sort(list, Comparator.comparing(stop -> ((TransitStop) stop).name));
        } else {
            list = null;
        }
        // The two null tests are equal when both parts or neither part was built. For example, a
        // price plus three stations gives false == false, which is true and throws; a price alone
        // gives false == true, which is false and passes.
        if ((estimatedPrice == null) == (list == null)) {
            throw new BadResponseException("Only one of: motStationEstimatedPrice / stations must be set!");
        }
    }
}
