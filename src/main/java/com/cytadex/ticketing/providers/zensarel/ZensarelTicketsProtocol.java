/*
 * Static helpers that turn SDK tariff entities into the app's cart items, ticket fares, wallet
 * tickets and inspection barcodes, and that read configuration back out of string SparseArrays
 * keyed by small integers. Cart items and fares store their details in such arrays, and
 * parseOvdStructureRequest reads some of them back by the same keys. Wallet tickets come from
 * createTickets, which pairs each loaded tariff with its in-use record and its agency, then relies
 * on toProductType, computeExpiryTime and computeActivationEnd for timing. Missing dates travel as
 * -1 through toMillis. toCurrencyAmount turns prices in minor units into decimal amounts.
 */
package com.cytadex.ticketing.providers.zensarel;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import app.util.TextUtilities;

import com.cytadex.barcode.BarcodeFormat;
import com.cytadex.image.model.Image;
import com.cytadex.payment.gateway.paymentmethod.PurchaseVerificationType;
import com.cytadex.ticketing.purchase.cart.CartItem;
import com.cytadex.ticketing.purchase.cart.CartItemTopSection;
import com.cytadex.ticketing.purchase.cart.QuantityInstructions;
import com.cytadex.ticketing.purchase.fare.TicketFare;
import com.cytadex.ticketing.purchase.zensarel.PurchaseZensarelStep;
import com.cytadex.ticketing.purchase.station.PurchaseStation;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.ticket.TicketAgency;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.ticketing.ticket.TicketMultipleActivationsInfo;
import com.cytadex.util.CurrencyAmount;

import app.collections3.CollectionConverters;
import app.collections3.CollectionUtils2;

import ticketing.receipt.BarcodeTicketItem;

import logging.Logger;

import app.zensarel.purchase.BasketConfig;
import app.zensarel.purchase.InUseTariffConverter;
import zensarel.ZensarelConstants;
import app.zensarel.purchase.TariffConfig;
import app.zensarel.purchase.TariffFareConverter;

import app.wallet.config.AgencyEntry;
import app.wallet.config.TicketingConfiguration;

import com.passportparking.mobile.transit.jta.R;

import eu.zensarel.sdkticketing.nam.domain.entities.ovd.OvdFormat;
import eu.zensarel.sdkticketing.nam.domain.entities.ovd.OvdStructureRequest;
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.Article;
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.InUseTariff;
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.InspectionTariff;
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.LoadedTariff;
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.Tariff;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class ZensarelTicketsProtocol {

    private static final String TAG = "ZensarelTicketsProtocol";

    /**
     * Builds a BasketConfig from entries 2 to 6, returning null as soon as any of them is missing,
     * flagged by TextUtilities.isEmpty2, or unparsable. Entry 5 must pass isDigitsOnly before
     * Integer.parseInt, so "12" gives step 12 while "-1" or "1a" give null; a value that passes
     * isDigitsOnly but exceeds int range still makes parseInt throw. Entry 6 goes through
     * Boolean.parseBoolean, so any present text other than a case-insensitive "true" yields false
     * rather than null.
     */
    @Nullable
    public static BasketConfig parseTariffInfo(@NonNull SparseArray<String> arr) {
        String kioskRootDomain = arr.get(2);
        if (kioskRootDomain != null) {
            kioskRootDomain = TextUtilities.isEmpty2(kioskRootDomain) ? null : kioskRootDomain;
        }

        if (kioskRootDomain == null) return null;

        String basketContextId = arr.get(3);
        if (basketContextId != null) {
            basketContextId = TextUtilities.isEmpty2(basketContextId) ? null : basketContextId;
        }

        if (basketContextId == null) return null;

        String cartContextId = arr.get(4);
        if (cartContextId != null) {
            cartContextId = TextUtilities.isEmpty2(cartContextId) ? null : cartContextId;
        }

        if (cartContextId == null) return null;

        String tariffId = arr.get(5);
        Integer tariffStepNumber = null;
        if (tariffId != null) {
            tariffStepNumber = TextUtilities.isEmpty2(tariffId) ? null : TextUtilities.isDigitsOnly(tariffId) ? Integer.parseInt(tariffId) : null;
        }

        if (tariffStepNumber == null) return null;

        String replaceBasket = arr.get(6);
        Boolean isReplaceBasket = null;
        if (replaceBasket != null) {
            try {
                isReplaceBasket = TextUtilities.isEmpty2(replaceBasket) ? null : Boolean.parseBoolean(replaceBasket);
            } catch (Exception e) {
            }
        }

        if (isReplaceBasket == null) return null;

        return new BasketConfig(tariffStepNumber, kioskRootDomain, basketContextId, cartContextId, isReplaceBasket);
    }

    /**
     * Builds a TariffConfig from entries 0, 1 and 11 under the same null-on-missing rule as
     * parseTariffInfo. Entry 1 must be all digits ("3" becomes version 3), and entry 11 becomes
     * true only for a case-insensitive "true".
     */
    @Nullable
    public static TariffConfig parseLoadedTariff(@NonNull SparseArray<String> arr) {
        String productId = arr.get(0);
        if (productId != null) {
            productId = TextUtilities.isEmpty2(productId) ? null : productId;
        }

        if (productId == null) return null;

        String productVersion = arr.get(1);
        Integer productVersionInt = null;
        if (productVersion != null) {
            productVersionInt = TextUtilities.isEmpty2(productVersion) ? null : (TextUtilities.isDigitsOnly(productVersion) ? Integer.parseInt(productVersion) : null);
        }

        if (productVersionInt == null) return null;

        String hasMultipleDays = arr.get(11);
        Boolean hasMultipleDaysB = null;
        if (hasMultipleDays != null) {
            hasMultipleDaysB = TextUtilities.isEmpty2(hasMultipleDays) ? null : Boolean.parseBoolean(hasMultipleDays);
        }

        if (hasMultipleDaysB == null) return null;

        return new TariffConfig(productId, productVersionInt, hasMultipleDaysB);
    }

    @NonNull
    public static List<CartItem> createCartItemsFromTariffs(@NonNull Context context, @NonNull TicketingConfiguration config, @NonNull List<Tariff> tariffs) throws ZensarelTicketingException {
        // A single tariff still counts as multiple when it has two or more articles. One tariff
        // with articles A and B gives true; one tariff with one article gives false; an empty list
        // gives false.
        boolean isMultipleTariff = tariffs.size() > 1 || (tariffs.size() == 1 && hasMultipleArticles(tariffs.get(0)));

        // Each tariff maps to its own list of cart items through one TariffFareConverter built
        // with the shared isMultipleTariff flag. flattenInto then gathers those lists into result.
        List<List<CartItem>> itemsPerTariff = CollectionConverters.mapToList(tariffs, null,
                (app.collections3.Converter<Tariff, List<CartItem>, ZensarelTicketingException>) (app.collections3.Converter) new TariffFareConverter(context, config, isMultipleTariff));

        List<CartItem> result = new ArrayList<>();

        CollectionUtils2.flattenInto((Collection) itemsPerTariff, (ArrayList) result);

        return result;
    }

    /**
     * Produces one cart item per article, in array order. A null or empty article array yields a
     * single item built with a null article, which gets quantity 0 and the "M:Empty" zero amount.
     * A null element inside the array is likewise passed on as a null article.
     */
    @NonNull
    public static List<CartItem> createTariffCartItems(@NonNull Context context, @NonNull TicketingConfiguration config, @NonNull Tariff tariff, boolean useArticleInfoInTitle) throws ZensarelTicketingException {
        if (tariff.getArticles() != null && tariff.getArticles().length != 0) {
            List<CartItem> cartItems = new ArrayList<>(tariff.getArticles().length);
            for (Article article : tariff.getArticles()) {
                CartItem cartItem = createCartItem(context, config, tariff, article, useArticleInfoInTitle);
                cartItems.add(cartItem);
            }

            return cartItems;
        }

        return Collections.singletonList(createCartItem(context, config, tariff, null, useArticleInfoInTitle));
    }

    /**
     * Builds one cart item from a tariff and an optional article. Without an article, the quantity
     * is 0, both validity dates are null and the price is the empty amount. A
     * ZensarelTicketingException from formatValidityDate propagates when an article date cannot be
     * parsed.
     */
    @NonNull
    public static CartItem createCartItem(@NonNull Context context, @NonNull TicketingConfiguration config, @NonNull Tariff tariff, @Nullable Article article, boolean useArticleInfoInTitle) throws ZensarelTicketingException {
        // A tariff without an id gets a fresh random UUID, so repeated calls for that tariff
        // produce different item ids.
        String id = tariff.getId() != null ? tariff.getId().toString() : UUID.randomUUID().toString();
        String title = tariff.getName() != null ? tariff.getName() : "";
        String description = tariff.getTariffDescription();

        int quantity = article != null ? article.getQuantity() : 0;
        String articleCode = article != null ? article.getArticleCode() : null;
        // The total is CurrencyAmount.multiply of the quantity and the article's unit amount from
        // toCurrencyAmount.
        CurrencyAmount total = CurrencyAmount.multiply(quantity, toCurrencyAmount(article));
        // Type 8 is the only type flagged single-use here; a null type counts as not single-use.
        boolean isSingleUse = tariff.getType() != null && tariff.getType() == 8;
        String validFrom = article != null ? formatValidityDate(article.getStartValidityDate()) : null;
        String validTo = article != null ? formatValidityDate(article.getEndValidityDate()) : null;

        // Two articles of tariff id "42" with different start dates get distinct ids, because the
        // formatted start date is joined on with "_". The title also gains that date in
        // parentheses.
        if (validFrom != null) {
            id = TextUtilities.joinVarargs("_", id, validFrom);
            title = title + " (" + validFrom + ")";
        }

        String agencyKey = String.valueOf(tariff.getContractTariffProvider());
        CartItemTopSection topSection = createCartItemTopSection(context, config, agencyKey, article);

        // Keys written: 0 is the article code and 1 the agency key. Keys 7 to 10 hold the OVD
        // origin, destination, format name and provider, and are written only when the tariff has
        // an OVD request. Key 11 is the single-use flag; 14 and 15 are the formatted validity
        // dates. Keys are appended in ascending order, the order SparseArray.append handles
        // without a search.
        SparseArray<String> businessData = new SparseArray<>(9);
        businessData.append(0, articleCode);
        businessData.append(1, agencyKey);
        final OvdStructureRequest ovd = tariff.getOvd();
        if (ovd != null) {
            businessData.append(7, ovd.getOriginCode());
            businessData.append(8, ovd.getDestinationCode());
            businessData.append(9, getOvdFormatName(ovd.getFormat()));
            businessData.append(10, ovd.getProvider());
        }
        businessData.append(11, String.valueOf(isSingleUse));
        businessData.append(14, validFrom);
        businessData.append(15, validTo);

        return new CartItem(
                id,
                null,
                title,
                null,
                quantity,
                description,
                total,
                null,
                useArticleInfoInTitle,
                null,
                new QuantityInstructions(Integer.MAX_VALUE),
                topSection,
                businessData
        );
    }

    /**
     * Builds a purchasable fare from the tariff's first article and the current purchase step. The
     * article's amount fills both price arguments, and the quantity is fixed at 1. With no
     * article, the fare carries the empty amount.
     */
    @NonNull
    public static TicketFare createTicketFare(@NonNull TicketAgency agency, @NonNull Tariff tariff, @NonNull PurchaseZensarelStep step, int movicoStep) {
        String id = tariff.getId() != null ? tariff.getId().toString() : UUID.randomUUID().toString();
        String name = tariff.getName() != null ? tariff.getName() : "";
        String description = tariff.getTariffDescription();
        Article[] articles = tariff.getArticles();
        Article article = (articles != null && articles.length > 0) ? articles[0] : null;
        String articleCode = article != null ? article.getArticleCode() : null;
        CurrencyAmount currencyAmount = toCurrencyAmount(article);
        PurchaseStation fromStation = step.fromStation;
        String originStationId = fromStation != null ? fromStation.id : null;
        PurchaseStation toStation = step.toStation;
        String destinationStationId = toStation != null ? toStation.id : null;
        String originName = step.originName;
        String destinationName = step.destinationName;
        boolean isSingleUse = tariff.getType() != null && tariff.getType() == 8;
        List<Long> ticketIds = step.ticketIds;

        // Keys 0 to 13 are all written, in ascending order. Keys 2 to 6 come from the step and
        // movicoStep, using the same key numbers that parseTariffInfo reads. Keys 7 to 10 hold
        // station ids and names. Key 12 joins the step's ticket ids with commas, so [5, 9] becomes
        // "5,9". Key 6 is the step's own single-use flag and key 11 the tariff-type check, so the
        // two can differ.
        SparseArray<String> data = new SparseArray<>(14);
        data.append(0, articleCode);
        data.append(1, String.valueOf(tariff.getContractTariffProvider()));
        data.append(2, step.contextId);
        data.append(3, step.paymentContext);
        data.append(4, step.cartContextId);
        data.append(5, String.valueOf(movicoStep));
        data.append(6, String.valueOf(step.isSingleUse));
        data.append(7, originStationId);
        data.append(8, destinationStationId);
        data.append(9, originName);
        data.append(10, destinationName);
        data.append(11, String.valueOf(isSingleUse));
        data.append(12, TextUtilities.join(",", ticketIds));
        data.append(13, String.valueOf(step.version));

        return new TicketFare(id, ZensarelConstants.providerId, name, null, description, currencyAmount, currencyAmount, 1, agency, tariff.getAlert(), null, PurchaseVerificationType.NONE, data, null, null);
    }

    /**
     * Looks up the agency under the SDK provider id and agencyKey; an unknown key leaves both logo
     * and name null. The origin-destination line is formatted from a string resource only when
     * both ends are present; otherwise it stays null.
     */
    @NonNull
    public static CartItemTopSection createCartItemTopSection(@NonNull Context context, @NonNull TicketingConfiguration config, @NonNull String agencyKey, @Nullable Article article) {
        AgencyEntry agencyEntry = config.findAgencyEntry(ZensarelConstants.providerId, agencyKey);
        TicketAgency agency = agencyEntry != null ? agencyEntry.agency : null;
        Image agencyImage = agency != null ? agency.logo : null;

        String fromOrigin = article != null ? article.getFromOrigin() : null;
        String toDestination = article != null ? article.getToDestination() : null;

        String agencyName = agency != null ? agency.name : null;

        String originDestStr = null;
        if (fromOrigin != null && toDestination != null) {
            originDestStr = context.getString(R.string.origin_destination_message_format, fromOrigin, toDestination);
        }

        return new CartItemTopSection(agencyImage, agencyName, originDestStr);
    }

    /**
     * Turns a loaded tariff into a wallet ticket. It returns null when isValidTariff rejects the
     * tariff, when its type has no ProductType, or when the sale date is missing; that last case
     * is logged with the contract serial number. inUseTariff may be null, and then the validation
     * time is -1, as is the end time for ticket and trip-counter types.
     */
    @Nullable
    public static Ticket createTicket(@NonNull Context context, @NonNull TicketAgency agency, @NonNull LoadedTariff loadedTariff, @Nullable InUseTariff inUseTariff) {
        Tariff tariff = loadedTariff.getTariff();

        if (!isValidTariff(tariff)) return null;

        ProductType productType = toProductType(tariff.getType());

        if (productType == null) return null;

        long purchaseTimeMs = toMillis(loadedTariff.getSaleDate());

        if (purchaseTimeMs == -1) {
            Logger.logFormat(TAG, "Sale date is missing in loaded tariff: " + loadedTariff.getContractSerialNumber());
            return null;
        }

        TicketId ticketId = createTicketId(loadedTariff, agency.key);
        String name = tariff.getName() != null ? tariff.getName() : "";
        String description = getTicketDescription(context, loadedTariff, productType);
        // A missing validity start becomes -1, the same sentinel that toMillis uses.
        long activationTimeMs = loadedTariff.getStartDateValidity() != null ? loadedTariff.getStartDateValidity().getTime() : -1;
        long expiryTimeMs = computeExpiryTime(loadedTariff, productType);
        Ticket.Status status = getTicketStatus(loadedTariff);

        Article[] articles = tariff.getArticles();
        Article article = (articles != null && articles.length > 0) ? articles[0] : null;
        CurrencyAmount ticketCost = toCurrencyAmount(article);

        long validationTimeMs = inUseTariff != null ? toMillis(inUseTariff.getLastValidationDate()) : -1;
        long endTimeMs = computeActivationEnd(inUseTariff, productType, expiryTimeMs);
        // Only an ACTIVE ticket carries a value here, equal to endTimeMs; every other status gets
        // -1.
        long timeRemainingMs = status == Ticket.Status.ACTIVE ? endTimeMs : -1;
        String fromOrigin = article != null ? article.getFromOrigin() : null;
        String toDestination = article != null ? article.getToDestination() : null;
        TicketMultipleActivationsInfo multipleActivationsInfo = createMultipleActivationsInfo(loadedTariff);

        return new Ticket(
                ticketId,
                loadedTariff.getContractSerialNumber(),
                status,
                name,
                description,
                agency,
                ticketCost,
                purchaseTimeMs,
                activationTimeMs,
                expiryTimeMs,
                validationTimeMs,
                endTimeMs,
                timeRemainingMs,
                null,
                null,
                null,
                null,
                null,
                fromOrigin,
                toDestination,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                multipleActivationsInfo
        );
    }

    /**
     * Builds the QR barcode shown for inspection from the tariff's inspection element. Unlike
     * createTicket, it does not run isValidTariff, and it throws for an unsupported type instead
     * of returning null. Its validation time is the first validation date, whereas createTicket
     * uses the last one.
     */
    @NonNull
    public static BarcodeTicketItem createInspectionTicket(@NonNull TicketId id, @NonNull LoadedTariff loadedTariff, @NonNull InUseTariff inUseTariff, @NonNull InspectionTariff inspectionTife) throws ZensarelTicketingException {
        Tariff tariff = loadedTariff.getTariff();
        ProductType productType = toProductType(tariff.getType());
        if (productType == null) {
            throw new ZensarelTicketingException("Unsupported product type");
        }

        long expiryTimeMs = computeExpiryTime(loadedTariff, productType);
        long endTimeMs = computeActivationEnd(inUseTariff, productType, expiryTimeMs);
        long validationTimeMs = toMillis(inUseTariff.getFirstValidationDate());
        // Origin and destination come from the first article, matching what createTicket shows for
        // the same tariff.
        Article article = CollectionUtils2.first(Arrays.asList(loadedTariff.getTariff().getArticles()));
        String origin = article != null ? article.getFromOrigin() : null;
        String destination = article != null ? article.getToDestination() : null;
        int numberOfPassengers = inUseTariff.getNumberOfPassengers();

        return new BarcodeTicketItem(
                id,
                BarcodeFormat.QR_CODE,
                inspectionTife.getInspectionElement(),
                endTimeMs,
                tariff.getName(),
                validationTimeMs,
                origin,
                destination,
                numberOfPassengers
        );
    }

    /**
     * The id combines the SDK provider id, the agency key and the contract serial number;
     * createTickets also uses that serial number to find the in-use record.
     */
    @NonNull
    public static TicketId createTicketId(@NonNull LoadedTariff loadedTariff, @NonNull String agencyKey) {
        return new TicketId(ZensarelConstants.providerId, agencyKey, loadedTariff.getContractSerialNumber());
    }

    /**
     * An in-use tariff is ACTIVE whatever its dates. Otherwise, a validity start later than now
     * gives NOT_YET_VALID. A missing start becomes -1 through toMillis and so counts as VALID.
     */
    @NonNull
    public static Ticket.Status getTicketStatus(@NonNull LoadedTariff loadedTariff) {
        if (loadedTariff.getInUseIndicator()) return Ticket.Status.ACTIVE;

        long start = toMillis(loadedTariff.getStartDateValidity());
        long now = System.currentTimeMillis();
        return start > now ? Ticket.Status.NOT_YET_VALID : Ticket.Status.VALID;
    }

    /**
     * Ticket and trip-counter types show the remaining ride count together with the tariff
     * description; subscriptions show the description alone.
     */
    public static String getTicketDescription(@NonNull Context context, @NonNull LoadedTariff loadedTariff, @NonNull ProductType productType) {
        Tariff tariff = loadedTariff.getTariff();
        switch (productType) {
            case SUBSCRIPTION_WITH_TRIP_COUNTER:
            case TICKET:
                return context.getString(R.string.ticket_remaining_description_label, loadedTariff.getRemainingTicket(), tariff.getTariffDescription());
            case SUBSCRIPTION:
                return context.getString(R.string.ticket_description_label, tariff.getTariffDescription());
            default:
                return null;
        }
    }

    /**
     * Offers multiple activations only for a multi-traveler tariff that is not in use and has more
     * than one ride left. With 3 remaining it returns an info for 3 rides; with 1 remaining, or
     * for an in-use tariff, it returns null.
     */
    @Nullable
    public static TicketMultipleActivationsInfo createMultipleActivationsInfo(@NonNull LoadedTariff loadedTariff) {
        if (loadedTariff.getTariff().getMultiTraveler() && !loadedTariff.getInUseIndicator()) {
            int rides = loadedTariff.getRemainingTicket();
            return rides > 1 ? new TicketMultipleActivationsInfo(rides) : null;
        }

        return null;
    }

    public static boolean hasMultipleArticles(@NonNull Tariff tariff) {
        Article[] articles = tariff.getArticles();
        return articles != null && articles.length > 1;
    }

    /**
     * A null availability counts as unavailable.
     */
    public static boolean isAvailable(@NonNull Tariff tariff) {
        return Boolean.TRUE.equals(tariff.getAvailable());
    }

    /**
     * Accepts types 1 to 8 and 14, the same set toProductType maps. The first article must be
     * non-null with an article code, and the tariff id must be set. All three checks are evaluated
     * before returning, so every failing one is logged.
     */
    public static boolean isValidTariff(@NonNull Tariff tariff) {
        boolean isValidType = tariff.getType() != null &&
                ((1 <= tariff.getType() && tariff.getType() <= 8) || tariff.getType() == 14);
        boolean isValidArticle = tariff.getArticles() != null && tariff.getArticles().length > 0 && tariff.getArticles()[0] != null && tariff.getArticles()[0].getArticleCode() != null;
        boolean isValidTariffId = tariff.getTariffId() != null;

        if (!isValidType) Logger.logFormat(TAG, "Unsupported product type: " + tariff.getType());
        if (!isValidArticle) Logger.logFormat(TAG, "Unsupported article");
        if (!isValidTariffId) Logger.logFormat(TAG, "Missing tariff id");

        return isValidType && isValidArticle && isValidTariffId;
    }

    /**
     * Null or any unlisted number is logged and returns null. In response, createTicket returns
     * null while createInspectionTicket throws.
     */
    @Nullable
    public static ProductType toProductType(Integer type) {
        if (type == null) {
            Logger.logFormat(TAG, "Missing product type");
            return null;
        }

        switch (type) {
            case 3:
            case 4:
            case 5:
            case 14:
                return ProductType.SUBSCRIPTION;

            case 1:
            case 2:
                return ProductType.TICKET;

            case 6:
            case 7:
            case 8:
                return ProductType.SUBSCRIPTION_WITH_TRIP_COUNTER;

            default:
                Logger.logFormat(TAG, "Unsupported product type: " + type);
                return null;
        }
    }

    public enum ProductType {
        TICKET,
        SUBSCRIPTION,
        SUBSCRIPTION_WITH_TRIP_COUNTER
    }

    /**
     * Prices are minor units scaled by two decimal places: price 1250 with a currency that has
     * non-whitespace text gives 12.50. A null article, a null or all-whitespace currency, or a
     * null price each give the "M:Empty" zero amount.
     */
    @NonNull
    public static CurrencyAmount toCurrencyAmount(Article article) {
        if (article == null) return new CurrencyAmount("M:Empty", new BigDecimal(0));
        String currency = article.getCurrency();
        Integer articlePrice = article.getPrice();

        if (currency != null) {
            // Steps by code point so that Character.isWhitespace also sees supplementary
            // characters whole. The first non-whitespace code point is enough to accept the
            // currency.
            for (int i = 0, len = currency.length(); i < len; ) {
                int c = currency.codePointAt(i);
                if (!Character.isWhitespace(c)) {
                    return articlePrice != null ? new CurrencyAmount(currency, new BigDecimal(articlePrice).movePointLeft(2)) : new CurrencyAmount("M:Empty", new BigDecimal(0));
                }
                i += Character.charCount(c);
            }
        }
        return new CurrencyAmount("M:Empty", new BigDecimal(0));
    }

    /**
     * -1 marks a missing date throughout this class; for example, createTicket rejects a missing
     * sale date by comparing against it.
     */
    public static long toMillis(Date date) {
        return date != null ? date.getTime() : -1L;
    }

    /**
     * TICKET expires at its usage end. Subscriptions take the earlier of usage end and validity
     * end when both are set, and otherwise whichever is set. With usage unset (-1) and validity
     * set, validity is returned; the explicit check keeps -1 from winning Math.min. A result of -1
     * means no expiry is known.
     */
    public static long computeExpiryTime(@NonNull LoadedTariff loadedTariff, @NonNull ProductType productType) {
        long endUsage = toMillis(loadedTariff.getEndDateUsage());
        long endValidity = toMillis(loadedTariff.getEndDateValidity());
        // Validity end dates before 2000-01-01 UTC are treated as unset
        endValidity = endValidity < 946684800000L ? -1 : endValidity;
        switch (productType) {
            case TICKET:
                return endUsage;

            case SUBSCRIPTION:
            case SUBSCRIPTION_WITH_TRIP_COUNTER:
                if (endValidity != -1) {
                    if (endUsage == -1) {
                        return endValidity;
                    }
                    return Math.min(endUsage, endValidity);
                }
                return endUsage;

            default:
                return -1;
        }
    }

    /**
     * Ticket and trip-counter types end a fixed travel duration after first validation; a
     * 90-minute duration adds 5,400,000 ms. Without an in-use record the result is -1, and a null
     * duration adds nothing. Subscriptions end at expiryTime.
     */
    public static long computeActivationEnd(InUseTariff inUseTariff, @NonNull ProductType productType, long expiryTime) {
        switch (productType) {
            case TICKET:
            case SUBSCRIPTION_WITH_TRIP_COUNTER:
                if (inUseTariff != null) {
                    Integer travelDuration = inUseTariff.getTariff().getTravelDuration();
                    long travelDurationMillis = travelDuration != null ? TimeUnit.MINUTES.toMillis(travelDuration) : 0;
                    return toMillis(inUseTariff.getFirstValidationDate()) + travelDurationMillis;
                } else {
                    return -1;
                }
            case SUBSCRIPTION:
                return expiryTime;
            default:
                return -1;
        }
    }

    /**
     * Reduces a UTC timestamp with a literal Z suffix to its yyyy-MM-dd day. Both formats use UTC,
     * so a time of T23:30:00Z keeps its calendar day. Null passes through as null, and a string
     * the pattern cannot parse becomes a ZensarelTicketingException. Formatters are created per
     * call, so no SimpleDateFormat instance, which is not thread-safe, is shared.
     */
    public static String formatValidityDate(String validityDate) throws ZensarelTicketingException {
        if (validityDate == null) return null;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsedDate = inputFormat.parse(validityDate);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            outputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return outputFormat.format(parsedDate);
        } catch (ParseException e) {
            throw new ZensarelTicketingException("Unsupported date format of validityDate: " + validityDate);
        }
    }

    public static String extractContractSerialNumber(InUseTariff t) {
        return t.getContractSerialNumber();
    }

    /**
     * Matches exact enum constant names only. A name flagged by isEmpty2 returns null before
     * valueOf is tried, and an unknown or differently cased name is caught and also gives null.
     */
    public static OvdFormat parseOvdFormat(String name) {
        if (TextUtilities.isEmpty2(name)) return null;
        try {
            return OvdFormat.valueOf(name);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Inverse of parseOvdFormat: a null format is stored as null and read back as null.
     */
    public static String getOvdFormatName(OvdFormat format) {
        return format != null ? format.name() : null;
    }

    /**
     * Rebuilds the OVD request from keys 7 to 10, which createCartItem writes. For an item whose
     * tariff had no OVD, all four values come back null.
     */
    @NonNull
    public static OvdStructureRequest parseOvdStructureRequest(@NonNull SparseArray<String> businessData) {
        String originCode = businessData.get(7);
        String destinationCode = businessData.get(8);
        OvdFormat format = parseOvdFormat(businessData.get(9));
        String provider = businessData.get(10);

        return new OvdStructureRequest(originCode, destinationCode, format, provider);
    }

    /**
     * Builds wallet tickets for the loaded tariffs in iteration order, pairing each with its
     * agency and, when present, its in-use record. A tariff whose agency is not configured is
     * logged and skipped, and tariffs that createTicket rejects are dropped, so the result can be
     * shorter than loadedTariffs.
     */
    @NonNull
    public static ArrayList<Ticket> createTickets(@NonNull Context context, @NonNull TicketingConfiguration config, @NonNull Collection<InUseTariff> inUseTariffs, @NonNull Collection<LoadedTariff> loadedTariffs) {
        ArrayList<Ticket> result = new ArrayList<>();

        InUseTariffConverter converter = new InUseTariffConverter();
        ArrayMap<String, InUseTariff> inUseTariffsMap = new ArrayMap<>(inUseTariffs.size());

        // In-use records are indexed by the converter's key; when two records share a key, only
        // the later one is kept.
        for (InUseTariff inUseTariff : inUseTariffs) {
            inUseTariffsMap.put((String) converter.convert(inUseTariff), inUseTariff);
        }

        for (LoadedTariff loadedTariff : loadedTariffs) {
            String agencyKey = String.valueOf(loadedTariff.getTariff().getContractTariffProvider());
            AgencyEntry agencyEntry = config.findAgencyEntry(ZensarelConstants.providerId, agencyKey);

            if (agencyEntry == null) {
                Logger.logFormat(TAG, "Missing agency for agencyKey=%s", agencyKey);
                continue;
            }

            // The lookup uses the contract serial number, so a pairing happens only when the
            // converter's key equals it; otherwise createTicket receives null.
            InUseTariff inUseTariff = inUseTariffsMap.get(loadedTariff.getContractSerialNumber());
            Ticket ticket = createTicket(context, agencyEntry.agency, loadedTariff, inUseTariff);

            if (ticket != null) {
                result.add(ticket);
            }
        }

        return result;
    }
}
