/*
 * Converts activation protocol messages from the server into app model objects, and converts
 * region fares back into protocol form. Handlers first call addStopIds to gather every from and to
 * stop id that a group of activations refers to, so the entity index they later pass in can
 * resolve those stops. addActivations and toActivation then map each activation,
 * toConfirmationStep and toStopSelectionStep map station-info and manual stop selection replies,
 * and toPrice and toRegionPrice convert prices in each direction. Every method is static and keeps
 * no state between calls.
 */
package app.mot.activation;

import androidx.annotation.NonNull;

import com.cytadex.app.mot.model.MotActivation;
import com.cytadex.app.mot.model.MotActivationFareInfo;
import com.cytadex.app.mot.model.MotActivationPrice;
import com.cytadex.app.mot.model.MotActivationRegionFare;
import com.cytadex.app.mot.model.MotActivationStationInfo;
import com.cytadex.app.mot.model.MotConfirmationStep;
import com.cytadex.app.mot.model.MotNearestStationInfo;
import com.cytadex.app.mot.model.MotStopSelectionStep;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.database.DbEntityRef;
import com.cytadex.image.ImageConverter;
import com.cytadex.image.model.Image;
import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitAgency;
import com.cytadex.transit.TransitStop;
import com.cytadex.util.CurrencyAmount;
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivation;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationPrice;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationStatus;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationsGroup;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBFareInfo;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetStationInfo;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBManualStopSelection;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBRegionPrice;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBTransitType;

import app.bridge.ProtocolConverters;
import app.collections3.CollectionConverters;
import app.collections3.CollectionUtils2;
import app.core.MetroContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ActivationMapper {

    /**
     * Builds one MotActivation from a protocol activation. Status and transit type go through
     * switches that throw IllegalStateException for any value they don't list, so one unlisted
     * value fails the whole conversion. Stops are looked up in entities, which should already hold
     * the ids that addStopIds collected; a stop missing from the index leaves its reference
     * unresolved rather than failing.
     */
    @NonNull
    public static MotActivation toActivation(@NonNull MVPTBActivation activation, @NonNull MetroContext metroContext, @NonNull String metroName, @NonNull MetroEntityIndex entities) {
        ServerId serverId = new ServerId(activation.activationId);
        String title = activation.activationTitle;
        String profileName = activation.profileName;
        String agencyName = activation.agencyName;
        String priceReference = activation.priceReference;
        MVPTBActivationStatus status = activation.ticketStatus;
        MotActivation.Status spotType;
        // A null status makes this switch throw NullPointerException before the default branch is
        // reached.
        switch (status) {
            case ACTIVE:
                spotType = MotActivation.Status.ACTIVE;
                break;
            case COMPLETED:
                spotType = MotActivation.Status.COMPLETED;
                break;
            case HISTORICAL:
                spotType = MotActivation.Status.HISTORICAL;
                break;
            default:
                throw new IllegalStateException("Unknown activation status: " + status);
        }
        Image backgroundImage = activation.isSetBackgroundImage() ? ImageConverter.toImageFromProto(activation.backgroundImage) : null;
        String qrCode = activation.isSetQrCode() ? activation.qrCode : null;
        // An agency that metroContext doesn't know leaves newAgencyRef null instead of failing.
        TransitAgency agency = metroContext.getAgency(new ServerId(activation.agencyId));
        DbEntityRef<TransitAgency> newAgencyRef = null;
        if (agency != null) {
            newAgencyRef = DbEntityRef.newAgencyRef(agency);
        }
        MVPTBTransitType transitType = activation.transitType;
        MotActivation.ActivationTransitType tranzitType;
        // Several protocol values collapse into one app type: two light-rail values map to
        // LIGHT_RAIL, the other light-rail value and the cable car share one type, four bus
        // variants map to BUS, and the train station maps to TRAIN.
        switch (transitType) {
            case CityLightRail:
            case CityLightRailStation:
                tranzitType = MotActivation.ActivationTransitType.LIGHT_RAIL;
                break;
            case CarmelitLightRail:
            case ExpressCableCar:
                tranzitType = MotActivation.ActivationTransitType.CARMELIT;
                break;
            case InterBus:
            case CityBus:
            case InterShuttleBus:
            case CityShuttleBus:
                tranzitType = MotActivation.ActivationTransitType.BUS;
                break;
            case TrainStation:
                tranzitType = MotActivation.ActivationTransitType.TRAIN;
                break;
            default:
                throw new IllegalStateException("Unknown transit type: " + transitType);
        }
        MotActivationPrice mvPrice = activation.isSetActivationPrice() ? toPrice(activation.activationPrice) : null;
        // Fare info is kept only when there is no from stop, so a fare info sent alongside a
        // fromStopId is dropped here.
        MotActivationFareInfo motActivationFareInfo = (activation.isSetFromStopId() || !activation.isSetFareInfo()) ? null : new MotActivationFareInfo(activation.fareInfo.radius, new ServerId(activation.fareInfo.fareCode));
        MotActivationStationInfo ctx = null;
        if (activation.isSetFromStopId()) {
            ServerId fromStopId = new ServerId(activation.fromStopId);
            // The reference is created from the id first and resolved only when the index has the
            // stop, so it exists even when the stop is missing.
            DbEntityRef<TransitStop> fromEntity = DbEntityRef.newTransitStopRef(fromStopId);
            TransitStop entityRef = entities.findStop(fromStopId);
            if (entityRef != null) {
                fromEntity.resolveTo(entityRef);
            }
            // The destination is optional; toEntity stays null when toStopId is not set.
            DbEntityRef<TransitStop> toEntity = null;
            if (activation.isSetToStopId()) {
                ServerId toStopId = new ServerId(activation.toStopId);
                toEntity = DbEntityRef.newTransitStopRef(toStopId);
                TransitStop toStopEntityRef = entities.findStop(toStopId);
                if (toStopEntityRef != null) {
                    toEntity.resolveTo(toStopEntityRef);
                }
            }
            ctx = new MotActivationStationInfo(fromEntity, toEntity);
        }
        long activationTime = activation.activationTime;
        boolean isAnonymous = activation.isAnonymous;
        // The value -1 marks a missing completion time.
        long activationCompletionTime = activation.isSetActivationCompletionTime() ? activation.activationCompletionTime : -1;
        String passengerName = activation.isSetPassengerName() ? activation.passengerName : null;
        // Exactly one of fare info and station info must be non-null, since the XOR is true only
        // when one is null and the other is not. For example, a set fromStopId gives a non-null
        // ctx and null fare info, which passes; with neither fromStopId nor fareInfo set, both are
        // null and this throws. rethrow lets the checked BadResponseException leave without a
        // throws clause.
        if (!((motActivationFareInfo == null) ^ (ctx == null))) {
            throw rethrow(new BadResponseException("Only one fareInfo/stationInfo must be none null!"));
        }
        return new MotActivation(serverId, title, profileName, agencyName, metroName, priceReference, spotType, backgroundImage, qrCode, newAgencyRef, tranzitType, mvPrice, motActivationFareInfo, ctx, activationTime, activationCompletionTime, isAnonymous, passengerName);
    }

    /**
     * Maps a station-info reply into a confirmation step. The destination, price and fare info
     * each stay null when their field is not set, while the agency image is converted in every
     * case.
     */
    @NonNull
    public static MotConfirmationStep toConfirmationStep(@NonNull MVPTBGetStationInfo response, @NonNull MetroEntityIndex entities) {
        ServerId stopId = new ServerId(response.stopId);
        ServerId destinationStopId = null;
        if (response.isSetDestinationStopId()) {
            destinationStopId = new ServerId(response.destinationStopId);
        }
        Image image = ImageConverter.toImageFromProto(response.agencyImage);
        TransitStop stop = entities.findStop(stopId);
        MotNearestStationInfo motNearestStationInfo = new MotNearestStationInfo(stop, image);
        MotActivationPrice price = null;
        if (response.isSetActivationPrice()) {
            price = toPrice(response.activationPrice);
        }
        MotActivationFareInfo ctx2 = null;
        if (response.isSetFareInfo()) {
            ctx2 = new MotActivationFareInfo(response.fareInfo.radius, new ServerId(response.fareInfo.fareCode));
        }
        return new MotConfirmationStep(motNearestStationInfo, destinationStopId, price, ctx2);
    }

    /**
     * Resolves each stop id of the manual selection to a TransitStop through EntityConverter mode
     * 0, keeping the server's order. The optional flag is passed through unchanged.
     */
    @NonNull
    public static MotStopSelectionStep toStopSelectionStep(@NonNull MVPTBManualStopSelection manualStopSelection, @NonNull MetroEntityIndex entities, boolean optional) {
        List stopIds = manualStopSelection.stopIds;
        // Fails fast on a null index before the converter captures it.
        Objects.requireNonNull(entities);
        EntityConverter entityConverter = new EntityConverter(entities, 0);
        // The ids arrive untyped, and each is cast to int before it is wrapped, so an element that
        // is not an Integer fails with ClassCastException.
        ArrayList stations = CollectionConverters.mapToList(stopIds, null, stopId -> entityConverter.convert(new ServerId((int) stopId)));
        String title = manualStopSelection.title;
        String searchHint = manualStopSelection.searchHint;
        String actionButtonText = manualStopSelection.actionButtonText;
        String reason = manualStopSelection.reason;
        return new MotStopSelectionStep(stations, title, searchHint, actionButtonText, optional, reason);
    }

    /**
     * Converts an app region fare into the protocol form. The full price and the discount reasons
     * are set only when they add information; otherwise both fields stay unset.
     */
    @NonNull
    public static MVPTBRegionPrice toRegionPrice(@NonNull MotActivationRegionFare fare) {
        int regionId = fare.region.id.value;
        MotActivationPrice p = fare.price;
        List<String> list = p.discountReasons;
        MVCurrencyAmount mvCurrencyAmount = ProtocolConverters.toProtocolCurrencyAmount(p.price);
        MVPTBActivationPrice price = new MVPTBActivationPrice();
        price.price = mvCurrencyAmount;
        BigDecimal va = p.price.amount;
        CurrencyAmount fullPrice = p.fullPrice;
        BigDecimal vb = fullPrice.amount;
        // For example, price 8.00 with full price 10.00 gives compareTo < 0, so the full price is
        // sent; 10.00 and 10.00 leave it out. compareTo ignores scale, so 10.0 and 10.00 count as
        // equal.
        if (va.compareTo(vb) < 0) {
            price.fullPrice = ProtocolConverters.toProtocolCurrencyAmount(fullPrice);
        }
        if (!CollectionUtils2.isNullOrEmpty(list)) {
            price.discountReasons = list;
        }
        return new MVPTBRegionPrice(regionId, price);
    }

    /**
     * Adds the from and to stop ids of each activation to the builder, so the handlers can fetch
     * those stops before toActivation resolves them. A null or empty list adds nothing.
     */
    public static void addStopIds(@NonNull EntityIdsCollection.Builder builder, List<MVPTBActivation> activationsGroup) {
        if (!CollectionUtils2.isNullOrEmpty(activationsGroup)) {
            for (MVPTBActivation activation : activationsGroup) {
                if (activation.isSetFromStopId()) {
                    builder.addStopId(activation.fromStopId);
                }
                if (activation.isSetToStopId()) {
                    builder.addStopId(activation.toStopId);
                }
            }
        }
    }

    /**
     * Maps every activation of the group and appends the results to list, passing the group's
     * priceReference as the metroName argument of toActivation.
     */
    public static void addActivations(@NonNull MetroContext metroContext, @NonNull MVPTBActivationsGroup toConvert, @NonNull ArrayList list, @NonNull MetroEntityIndex entities) {
        try {
            String priceReference = toConvert.priceReference;
            List<MVPTBActivation> activations = toConvert.activations;
            CollectionConverters.mapInto(activations, null, activation -> toActivation(activation, metroContext, priceReference, entities), list);
        } catch (Throwable th) {
            // Catching Throwable and passing it to rethrow lets any exception, checked ones
            // included, leave this method unwrapped and undeclared.
            throw rethrow(th);
        }
    }

    /**
     * Converts a protocol price. A missing full price falls back to the converted price, and
     * missing discount reasons fall back to an immutable empty list.
     */
    @NonNull
    public static MotActivationPrice toPrice(@NonNull MVPTBActivationPrice price) {
        MVCurrencyAmount mvCurrencyAmount = price.price;
        CurrencyAmount convertedPrice = ProtocolConverters.toCurrencyAmount(mvCurrencyAmount);
        CurrencyAmount fullPrice = price.isSetFullPrice() ? ProtocolConverters.toCurrencyAmount(price.fullPrice) : convertedPrice;
        List<String> discountReasons = price.isSetDiscountReasons() ? price.discountReasons : Collections.emptyList();
        return new MotActivationPrice(convertedPrice, fullPrice, discountReasons);
    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type is never produced; it lets callers write throw rethrow(...) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
