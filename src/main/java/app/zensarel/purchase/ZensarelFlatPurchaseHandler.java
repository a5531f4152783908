/*
 * Drives a flat-fare purchase as a visitor over step results. visitZensarel fetches the tariff
 * list for the agency and stations and returns a fare selection step. visitTicketFareSelection
 * stores the chosen fare and either returns a day selection step or, when no day is needed, puts
 * the tariff into the basket and returns a cart step. visitDaySelection builds the same cart from
 * the stored fare and the chosen date. The day step therefore has to follow a fare step on the
 * same instance. Station, type, itinerary and filter results throw.
 */
package app.zensarel.purchase;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.collections3.CollectionConverters;
import app.collections3.CollectionUtils2;
import app.resources7.StringIds;
import app.wallet.config.TicketingConfiguration;
import app.util.Preconditions2;
import app.util.TextUtilities;

import com.cytadex.commons.request.ServerException;
import com.cytadex.zensarel.ZensarelManager;
import com.cytadex.payment.gateway.paymentmethod.PurchaseVerificationType;
import com.cytadex.request.UserRequestError;
import com.cytadex.ticketing.providers.zensarel.ZensarelTicketingException;
import com.cytadex.ticketing.providers.zensarel.ZensarelTicketsProtocol;
import com.cytadex.ticketing.purchase.PurchaseStepResult;
import com.cytadex.ticketing.purchase.cart.CartInfo;
import com.cytadex.ticketing.purchase.cart.CartItem;
import com.cytadex.ticketing.purchase.cart.PurchaseCartStep;
import com.cytadex.ticketing.purchase.fare.PurchaseDaySelectionStep;
import com.cytadex.ticketing.purchase.fare.PurchaseDaySelectionStepResult;
import com.cytadex.ticketing.purchase.fare.PurchaseTicketFareSelectionStep;
import com.cytadex.ticketing.purchase.fare.PurchaseTicketFareSelectionStepResult;
import com.cytadex.ticketing.purchase.fare.TicketFare;
import com.cytadex.ticketing.purchase.filter.PurchaseFilterSelectionStepResult;
import com.cytadex.ticketing.purchase.filter.PurchaseFilters;
import com.cytadex.ticketing.purchase.itinerary.PurchaseItineraryLegSelectionStepResult;
import com.cytadex.ticketing.purchase.zensarel.PurchaseZensarelStep;
import com.cytadex.ticketing.purchase.zensarel.PurchaseZensarelStepResult;
import com.cytadex.ticketing.purchase.station.PurchaseStation;
import com.cytadex.ticketing.purchase.station.PurchaseStationSelectionStepResult;
import com.cytadex.ticketing.purchase.type.PurchaseTypeSelectionStepResult;
import com.cytadex.ticketing.ticket.TicketAgency;

import eu.zensarel.sdkticketing.nam.domain.entities.ovd.OvdFormat;
import eu.zensarel.sdkticketing.nam.domain.entities.ovd.OvdStructureRequest;
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.Tariff;
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.TariffList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implementation of the {@link PurchaseStepResult.PurchaseStepResultVisitor} class to handle the Zensarel flat fare purchase flow.
 */
public final class ZensarelFlatPurchaseHandler implements PurchaseStepResult.PurchaseStepResultVisitor {

    @NonNull
    public final Context context;

    @NonNull
    public final TicketingConfiguration ticketingConfiguration;

    /**
     * Set by visitTicketFareSelection and read by visitDaySelection. It carries the chosen fare's
     * provider data across the two steps and stays null until a fare step has run on this
     * instance.
     */
    public TicketFare selectedFare;

    public ZensarelFlatPurchaseHandler(@NonNull Context context,
            @NonNull TicketingConfiguration ticketingConfiguration) {
        Preconditions2.checkNotNull(context, "context");
        this.context = context;

        Preconditions2.checkNotNull(ticketingConfiguration, "ticketingConfiguration");
        this.ticketingConfiguration = ticketingConfiguration;
    }

    /**
     * Asks ZensarelManager to put one unit of the configured product into the basket, using the
     * OVD structure parsed from the provider data. It returns the tariffs the manager reports. The
     * date is null in the flow without day selection and a yyyy-MM-dd string after a day is
     * chosen.
     */
    @NonNull
    public List<Tariff> requestTariffs(@NonNull SparseArray<String> providerData,
            @NonNull BasketConfig tariffConfig,
            @NonNull TariffConfig zensarelConfig, String date) {
        OvdStructureRequest ovdStructureRequest = ZensarelTicketsProtocol.parseOvdStructureRequest(providerData);
        // replaceBasket picks the call: true sets the basket to this tariff, false adds the tariff
        // to whatever is already in the basket.
        if (tariffConfig.replaceBasket) {
            return ZensarelManager.INSTANCE
                    .setBasket(context, zensarelConfig.productId, zensarelConfig.productVersion, 1, ovdStructureRequest, date);
        } else {
            return ZensarelManager.INSTANCE
                    .addTariffToBasket(context, zensarelConfig.productId, zensarelConfig.productVersion, 1, ovdStructureRequest, date);
        }
    }

    @Override
    public Object visitTicketFareSelection(@NonNull PurchaseTicketFareSelectionStepResult result) throws Exception {
        // The fare is stored before any validation, so a later day step sees it even if this call
        // throws further down.
        selectedFare = result.ticketFare;
        SparseArray<String> providerData = selectedFare.providerData;
        if (providerData == null) {
            throw new ZensarelTicketingException("No provider data found for ticket fare");
        }

        // The loaded-tariff config decides the branch below. Without it, neither a day step nor a
        // cart step can be built.
        TariffConfig loadedTariff = ZensarelTicketsProtocol.parseLoadedTariff(providerData);
        if (loadedTariff == null) {
            throw new ZensarelTicketingException("Zensarel tariff configuration data is invalid.");
        }

        if (loadedTariff.requiresDaySelection) {
            ArrayList<Long> avaliableDays = null;

            // The value at key 12 is split on commas and each piece parsed as a long. For
            // "100,200" the list is [100, 200]. A non-numeric piece makes Long.parseLong throw
            // NumberFormatException.
            String avaliableDaysMessage = providerData.get(12);
            if (!TextUtilities.isEmpty2(avaliableDaysMessage)) {
                String[] days = TextUtilities.splitOnChar(avaliableDaysMessage, ',');
                if (days != null && days.length > 0) {
                    avaliableDays = new ArrayList<>(days.length);
                    for (String day : days) {
                        avaliableDays.add(Long.parseLong(day));
                    }
                }
            }
            // With no days to offer, the user gets an error dialog instead of an empty calendar.
            if (CollectionUtils2.isNullOrEmpty(avaliableDays)) {
                throw new UserRequestError(-1, context.getString(StringIds.no_avaliable_operating_days), "");
            }

            // The value at key 13, when it is all digits, is an index into the day list that picks
            // the calendar's starting day. For example, with days [100, 200, 300], "2" selects
            // 300. "5" is out of range and falls back to 100, and an empty or non-digit value
            // leaves -1, which also falls back to the first day.
            String operatingDaysMessage = providerData.get(13);
            int avaliableDaysIndicator = -1;
            if (!TextUtilities.isEmpty2(operatingDaysMessage) && TextUtilities.isDigitsOnly(operatingDaysMessage)) {
                avaliableDaysIndicator = Integer.parseInt(operatingDaysMessage);
            }
            // Set default day for calendar
            long initialDay = avaliableDaysIndicator > -1 && avaliableDaysIndicator < avaliableDays.size() ?
                    avaliableDays.get(avaliableDaysIndicator) : avaliableDays.get(0);
            // The context id given here starts with "com.zensarel", which
            // ZensarelStepSupportChecker requires before routing the day result back to this
            // handler.
            return new PurchaseDaySelectionStep(
                    "com.zensarel.purchase.flat.purchase",
                    "zensarel_day_selection",
                    context.getString(StringIds.ticket_day_selection_step_title),
                    context.getString(StringIds.ticket_day_selection_step_cta),
                    context.getString(StringIds.ticket_day_selection_step_message),
                    avaliableDays,
                    initialDay,
                    context.getString(StringIds.ticket_day_selection_step_date_not_available));
        } else {
            // Basket config is parsed only on this branch; the day branch parses it again in
            // visitDaySelection.
            BasketConfig tariffConfig = ZensarelTicketsProtocol.parseTariffInfo(providerData);
            if (tariffConfig == null) {
                throw new ZensarelTicketingException("Zensarel basket configuration data is invalid.");
            }

            // A null date means no day was chosen. The cart here is built exactly as in
            // visitDaySelection apart from the date.
            List<Tariff> tariffs = requestTariffs(providerData, tariffConfig, loadedTariff, null);
            List<CartItem> cartItems = ZensarelTicketsProtocol.createCartItemsFromTariffs(context, ticketingConfiguration, tariffs);
            // The total and the price breakdown are both derived from the cart items. The provider
            // data is kept on the cart so that later steps still have the fare's configuration.
            CartInfo cartInfo = new CartInfo(
                    "com.zensarel.purchase.flat.purchase",
                    tariffConfig.cartTitle,
                    PurchaseVerificationType.NONE,
                    cartItems,
                    DocklessRouteLeg.totalPrice(cartItems),
                    null,
                    tariffConfig.cartAmount,
                    DocklessRouteLeg.priceBreakdown(cartItems),
                    providerData);
            return new PurchaseCartStep(
                    "com.zensarel.purchase.flat.purchase",
                    "zensarel_cart_purchase",
                    tariffConfig.stepTitle,
                    cartInfo,
                    // The cart is paid in the Zensarel step's payment context (provider data slot 3, held as stepTitle).
                    tariffConfig.stepTitle);
        }
    }

    @Override
    public Object visitStationSelection(@NonNull PurchaseStationSelectionStepResult result) throws Exception {
        throw new ZensarelTicketingException("Unsupported operation, only one step on flat fares");
    }

    @Override
    public PurchaseTicketFareSelectionStep visitZensarel(@NonNull PurchaseZensarelStepResult result) throws Exception {
        PurchaseZensarelStep step = result.step;
        TicketAgency ticketAgency = step.agency;

        // Both stations are optional. A missing station sends a null id to the tariff list request
        // and also suppresses the station filters below.
        PurchaseStation fromStation = step.fromStation;
        PurchaseStation toStation  = step.toStation;
        String departureId = fromStation != null ? fromStation.id : null;
        String destinationId = toStation != null ? toStation.id : null;

        ZensarelManager manager = ZensarelManager.INSTANCE;
        // The OVD format is parsed from the step's origin name, and the product version is sent as
        // text.
        OvdFormat ovdFormat = ZensarelTicketsProtocol.parseOvdFormat(step.originName);

        String productVersion = String.valueOf(step.version);


        TariffList tariffList =
                manager.getTariffList(context, ticketAgency.key, null, departureId, destinationId, ovdFormat, productVersion);
        int emptyContracts = tariffList.getNbEmptyContracts();

        // A result with zero empty contracts counts as a full wallet, so the user sees an error
        // instead of fares that could not be stored.
        if (emptyContracts == 0) {
            String title = context.getString(StringIds.payment_wallet_full_error_title);
            String message = context.getString(StringIds.payment_wallet_full_error_message);
            throw new UserRequestError(-1, title, message);
        }

        // Tariffs pass through TariffValidityFilter and are then converted to fares. The converter
        // receives the empty-contract count along with the agency and the step.
        ArrayList<TicketFare> ticketFares = CollectionConverters.mapToList(
                Arrays.asList(tariffList.getTariffList()),
                new TariffValidityFilter(),
                new PurchaseTariffConverter(ticketAgency, step, emptyContracts)
        );
        // Every tariff may be filtered out, which leaves nothing to offer, so the user gets an
        // error instead of an empty list.
        if (ticketFares.isEmpty()) {
            throw new UserRequestError(-1, context.getString(StringIds.no_avaliable_tickets), "");
        }
        PurchaseFilters filters = null;
        // Filters are shown only when both stations are known, as one origin and one destination
        // label with their station names.
        if (fromStation != null && toStation != null) {
            List<String> filterNames = Arrays.asList(
                    context.getString(StringIds.belsavik_filter_origin_station),
                    context.getString(StringIds.belsavik_filter_destination_station)
            );
            List<String> filterValues = Arrays.asList(
                    fromStation.name,
                    toStation.name
            );
            filters = new PurchaseFilters(filterNames, filterValues);
        }

        String ctaTitle = context.getString(StringIds.purchase_ticket_selection_select_ticket);
        // The context id begins with "com.zensarel.purchase", so the checker routes the fare
        // result back to visitTicketFareSelection.
        return new PurchaseTicketFareSelectionStep(
                "com.zensarel.purchase.flat.purchase",
                "zensarel_flat_purchase",
                ticketFares,
                null,
                filters,
                ctaTitle,
                null,
                null);
    }

    @Override
    public Object visitDaySelection(PurchaseDaySelectionStepResult result) throws Exception {
        // This relies on visitTicketFareSelection having run first on this instance, since it
        // alone sets selectedFare.
        if (selectedFare == null) {
            throw new ZensarelTicketingException("Missing ticket fare!");
        }

        SparseArray<String> providerData = selectedFare.providerData;
        if (providerData == null) {
            throw new ZensarelTicketingException("No provider data found for ticket fare");
        }

        // Both configs must parse; a failure in either one stops the cart from being built with a
        // single error.
        BasketConfig tariffConfig = ZensarelTicketsProtocol.parseTariffInfo(providerData);
        TariffConfig loadedTariff = ZensarelTicketsProtocol.parseLoadedTariff(providerData);
        if (tariffConfig == null || loadedTariff == null) {
            throw new ZensarelTicketingException("Zensarel configuration data is invalid.");
        }

        // The date is formatted in UTC so the day sent to the basket does not shift with the
        // device time zone. For example, an instant at 00:00 UTC on a given day formats as that
        // day's yyyy-MM-dd date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<Tariff> tariffs = requestTariffs(providerData, tariffConfig, loadedTariff, formatter.format(result.selectedDate));
        List<CartItem> cartItems = ZensarelTicketsProtocol.createCartItemsFromTariffs(context, ticketingConfiguration, tariffs);
        CartInfo cartInfo = new CartInfo(
                "com.zensarel.purchase.flat.purchase",
                tariffConfig.cartTitle,
                PurchaseVerificationType.NONE,
                cartItems,
                DocklessRouteLeg.totalPrice(cartItems),
                null,
                tariffConfig.cartAmount,
                DocklessRouteLeg.priceBreakdown(cartItems),
                providerData);
        return new PurchaseCartStep(
                "com.zensarel.purchase.flat.purchase",
                "zensarel_cart_purchase",
                tariffConfig.stepTitle,
                cartInfo,
                tariffConfig.stepTitle);
    }

    /**
     * Flat fares have only the Zensarel, fare, day and cart steps, so a type result is always
     * rejected.
     */
    @Override
    public Object visitTypeSelection(@NonNull PurchaseTypeSelectionStepResult result) throws Exception {

            throw new ZensarelTicketingException("Unsupported operation, only one step on flat fares");

    }

    /**
     * An itinerary leg result can never occur in this flow and always throws.
     */
    @Override
    public Object visitItineraryLegSelection(@NonNull PurchaseItineraryLegSelectionStepResult result) throws Exception {
        throw new ZensarelTicketingException("Unsupported operation, only one step on flat fares");
    }

    @Override
    public Object visitFilterSelection(@NonNull PurchaseFilterSelectionStepResult result) throws Exception {
        throw new ZensarelTicketingException("Unsupported operation, only one step on flat fares");
    }
}
