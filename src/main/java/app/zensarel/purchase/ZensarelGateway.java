/*
 * Connects the app's generic ticketing flow to the Zensarel engine through ZensarelManager and
 * ZensarelTicketsProtocol. Cart calls read or change the engine's basket and rebuild a CartInfo
 * from it. purchaseCart pays for that basket with a token taken from the payment request, and the
 * two ticket calls split the engine's wallet into current and history lists. Purchase steps go to
 * a lazily created handler kept in stepHandler. Most account-bound calls need a payment account
 * id, or an anonymous account, from PaymentAccountManager before they reach the engine.
 */
package app.zensarel.purchase;

import android.content.Context;
import android.os.Build;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.home.clicks.PaymentAccountManager;
import app.resources7.TicketUtils;
import app.util.CompatUtils;
import app.util.TextUtilities;
import app.collections3.CollectionFilters;
import app.collections3.CollectionUtils2;
import app.ticketing.cart.CartContentResponse;
import app.ticketing.cart.UpdateCartQuantityResponse;
import app.ticketing.cart.PurchaseCartResponse;
import app.wallet.config.TicketingConfiguration;
import app.provider.TicketingProvider;
import app.purchase.TicketPurchaseRequest;
import activation.Ticket2;
import cart.PaymentRequest;
import text.StringFormatter;
import ticketing.requests.ActivationResult;
import ticketing.requests.ActivateAlneViaResponseHandler;
import ticketing.requests.CartInfoConverter;
import ticketing.requests.ReceiptStatusResult;
import com.cytadex.ticketing.purchase.PurchaseStepResponse;
import com.cytadex.ticketing.purchase.PurchaseStep;
import ticketing.validation.CartSummary;

import com.cytadex.commons.request.ServerException;
import com.cytadex.zensarel.ZensarelException;
import com.cytadex.zensarel.ZensarelManager;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.gateway.PaymentGatewayToken;
import com.cytadex.payment.gateway.cash.CashGatewayToken;
import com.cytadex.payment.gateway.clearanceprovider.ClearanceProviderGatewayToken;
import com.cytadex.payment.gateway.googlepay.GooglePayGatewayToken;
import com.cytadex.payment.gateway.paymentmethod.PaymentMethodGatewayToken;
import com.cytadex.payment.gateway.paymentmethod.PurchaseVerificationType;
import com.cytadex.payment.registration.AccountType;
import com.cytadex.request.RequestContext;
import com.cytadex.ticketing.providers.zensarel.ZensarelTicketingException;
import com.cytadex.ticketing.providers.zensarel.ZensarelTicketsProtocol;
import com.cytadex.ticketing.purchase.PurchaseStepResult;
import com.cytadex.ticketing.purchase.cart.CartInfo;
import com.cytadex.ticketing.purchase.cart.CartItem;
import com.cytadex.ticketing.purchase.fare.SuggestedTicketFare;
import com.cytadex.ticketing.purchase.itinerary.TicketItineraryLegFare;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.util.CurrencyAmount;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketClinetEngine;

import eu.zensarel.sdkticketing.nam.domain.entities.ovd.OvdStructureRequest;
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.InUseTariff;
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.InspectionTariff;
import eu.zensarel.sdkticketing.nam.domain.entities.tariff.LoadedTariff;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ticketing provider and payment-token visitor for the Zensarel engine. Every cart or ticket
 * entry point first checks that the request belongs to this provider and returns null otherwise,
 * so other providers can handle it.
 */
public final class ZensarelGateway implements TicketingProvider, PaymentGatewayToken.Visitor {
    /**
     * Server id of the Zensarel engine. activateTicket and getReceipt leave ticket ids with any
     * other providerId to other providers.
     */
    @NonNull
    public static final ServerId providerId = CartInfoConverter.getServerId(MVTicketClinetEngine.ZENSAREL);
    /**
     * Built on the first call to perform that passes the support check, from that call's context
     * and configuration, and reused for every later step.
     */
    public ZensarelFlatPurchaseHandler stepHandler;

    /**
     * Dispatches on the ticket's own type through accept; the visitor's result is cast, so it must
     * yield an ActivationResult.
     */
    @Override
    public final ActivationResult activateTicket(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull Ticket2 ticket) throws Exception {
        boolean equals = providerId.equals(ticket.ticketId.providerId);
        if (!equals) {
            return null;
        }
        return (ActivationResult) ticket.accept(new LoadedTariffActivationHandler(requestContext.context));
    }

    @Override
    public final ActivateAlneViaResponseHandler activateAlneVia(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull Ticket2 ticket) throws ServerException {
        return null;
    }

    @Override
    public final Map<String, String> createProperties(@NonNull Context context, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull List<TicketItineraryLegFare> list) {
        return null;
    }

    /**
     * A null here, as for payment-method and Google Pay tokens, makes purchaseCart fail with
     * "Failed to extract payment token".
     */
    @Override
    public final Object visit(@NonNull CashGatewayToken cashGatewayToken, Object obj) {
        return null;
    }

    /**
     * The clearance provider's token string is returned as is; purchaseCart expects it to be JSON
     * carrying purchaseToken and transactionId.
     */
    @Override
    public final Object visit(@NonNull ClearanceProviderGatewayToken clearanceProviderGatewayToken, Object obj) {
        return clearanceProviderGatewayToken.token;
    }

    @Override
    public final Object visit(@NonNull PaymentMethodGatewayToken paymentMethodGatewayToken, Object obj) {
        return null;
    }

    @Override
    public final Object visit(@NonNull GooglePayGatewayToken googlePayGatewayToken, Object obj) {
        return null;
    }

    @Override
    public final boolean shouldReportPurchase() {
        return false;
    }

    @Override
    public final Boolean isValid(@NonNull Context context, @NonNull SuggestedTicketFare suggestedTicketFare) {
        return null;
    }

    /**
     * Ignores the items passed in and rebuilds them from the basket held by ZensarelManager, so
     * the reply mirrors the engine's state. The id, title, maxQuantity and providerData are copied
     * from the request.
     */
    @Override
    public final CartContentResponse getCartContent(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull CartInfo cartInfo, String contextId) throws ServerException {
        String cartId = cartInfo.id;
        // Carts whose id lacks the "com.zensarel" prefix belong to another provider, so null is
        // returned for them.
        if (!cartId.startsWith("com.zensarel")) {
            return null;
        }
        Context context = requestContext.context;
        List<CartItem> items = ZensarelTicketsProtocol.createCartItemsFromTariffs(context, ticketingConfiguration, ZensarelManager.INSTANCE.getBasket(context));
        // Total and description come from the rebuilt items, not from the request's old figures.
        CurrencyAmount totalPrice = DocklessRouteLeg.getTotalPrice(items);
        String description = DocklessRouteLeg.getDescription(items);
        CartInfo updatedCartInfo = new CartInfo(cartId, cartInfo.title, PurchaseVerificationType.NONE, items, totalPrice, null, cartInfo.maxQuantity, description, cartInfo.providerData);
        return new CartContentResponse(updatedCartInfo, contextId);
    }

    /**
     * Checks the cart limit first, then applies the change as a delta on the engine basket. It
     * adds when the new quantity is larger and removes otherwise, then returns a cart rebuilt from
     * the basket the engine hands back.
     */
    @Override
    public final UpdateCartQuantityResponse updateCartQuantity(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull CartInfo cartInfo, @NonNull String itemId, int quantity, String contextId) throws ServerException {
        Integer itemQuantity;
        String cartId = cartInfo.id;
        if (!cartId.startsWith("com.zensarel")) {
            return null;
        }
        Context context = requestContext.context;
        int maxQuantity = cartInfo.maxQuantity;
        int totalQuantity = 0;
        // Sums what the cart would hold after the change, using the requested quantity for the
        // target item. Example: items A=2 and B=1 with maxQuantity 4; setting A to 3 gives 4 and
        // passes, while setting A to 4 gives 5 and throws.
        for (CartItem item : cartInfo.items) {
            String currentItemId = item.itemId;
            if (itemId.equals(currentItemId)) {
                itemQuantity = Integer.valueOf(quantity);
            } else {
                itemQuantity = Integer.valueOf(item.quantity);
            }
            totalQuantity += itemQuantity.intValue();
        }
        // An itemId that is not in the cart adds nothing new to the sum, so it can pass this check
        // and then fail with the "does not exist" error below.
        if (totalQuantity > maxQuantity) {
            throw TicketUtils.createWalletError(context, maxQuantity);
        }
        CartItem cartItem = null;
        if (cartInfo.items != null) {
            for (CartItem item : cartInfo.items) {
                if (itemId.equals(item.itemId)) {
                    cartItem = item;
                    break;
                }
            }
        }
        if (cartItem != null) {
            // The item's labels carry the tariff data; without labels, or when they don't parse,
            // the missing provider data error is thrown.
            SparseArray<String> sparseArray = cartItem.labels;
            TariffConfig tariffConfig = sparseArray != null ? ZensarelTicketsProtocol.parseLoadedTariff(sparseArray) : null;
            if (tariffConfig != null) {
                // Example: current quantity 1 and requested 3 gives +2, which adds two; current 3
                // and requested 1 gives -2, which removes two. A delta of 0 takes the remove
                // branch with a count of 0.
                int quantityDelta = quantity - cartItem.quantity;
                OvdStructureRequest ovdStructureRequest = ZensarelTicketsProtocol.parseOvdStructureRequest(sparseArray);
                // Label 14 is passed to both the add and remove calls, label 15 only to remove.
                String addData = sparseArray.get(14);
                String removeData = sparseArray.get(15);
                String productId = tariffConfig.productId;
                List<CartItem> items = ZensarelTicketsProtocol.createCartItemsFromTariffs(context, ticketingConfiguration,
                        quantityDelta > 0
                                ? ZensarelManager.INSTANCE.addTariffToBasket(context, productId, tariffConfig.productVersion, quantityDelta, ovdStructureRequest, addData)
                                : ZensarelManager.INSTANCE.removeTariffFromBasket(context, productId, tariffConfig.productVersion, Math.abs(quantityDelta), ovdStructureRequest, addData, removeData));
                CurrencyAmount totalPrice = DocklessRouteLeg.getTotalPrice(items);
                String description = DocklessRouteLeg.getDescription(items);
                return new UpdateCartQuantityResponse(new CartInfo(cartId, cartInfo.title, PurchaseVerificationType.NONE, items, totalPrice, null, cartInfo.maxQuantity, description, cartInfo.providerData), contextId);
            }
            throw new ZensarelTicketingException("Missing tariff provider data.");
        }
        throw new ZensarelTicketingException(StringFormatter.concat("Cart item with id: ", itemId, " does not exist!"));
    }

    /**
     * Requires, in order, a cart within its quantity limit, a payment account id, provider data
     * with a non-empty server context id under key 2, and a payment token. Each missing piece
     * throws a ZensarelTicketingException with its own message.
     */
    @Override
    public final PurchaseCartResponse purchaseCart(@NonNull RequestContext requestContext, @NonNull String purchaseContext, @NonNull CartInfo cartInfo, @NonNull PaymentRequest paymentRequest) throws ServerException {
        String paymentToken;
        String cartId = cartInfo.id;
        if (!cartId.startsWith("com.zensarel")) {
            return null;
        }
        Context context = requestContext.context;
        int totalQuantity = 0;
        for (CartItem item : cartInfo.items) {
            totalQuantity += item.quantity;
        }
        int maxQuantity = cartInfo.maxQuantity;
        if (totalQuantity > maxQuantity) {
            throw TicketUtils.createWalletError(context, maxQuantity);
        }
        String accountId = PaymentAccountManager.getInstance().getPaymentAccountId();
        if (accountId != null) {
            SparseArray<String> sparseArray = cartInfo.providerData;
            if (sparseArray != null) {
                String serverContextId = sparseArray.get(2);
                // An empty string counts as missing, so it also raises the missing server context
                // error.
                if (TextUtilities.isEmpty(serverContextId)) {
                    serverContextId = null;
                }
                if (serverContextId != null) {
                    // The gateway token is read from key 1 of the payment details and visited with
                    // this class, so only a clearance-provider token produces a string.
                    PaymentGatewayToken paymentGatewayToken = (PaymentGatewayToken) paymentRequest.details.values.get(1);
                    if (paymentGatewayToken != null) {
                        paymentToken = (String) paymentGatewayToken.accept(this, null);
                    } else {
                        paymentToken = null;
                    }
                    if (paymentToken != null) {
                        try {
                            // The token must be a JSON object with purchaseToken and transactionId
                            // strings. A parse failure or either key missing raises JSONException,
                            // which is reported as a failed json extraction.
                            JSONObject jSONObject = new JSONObject(paymentToken);
                            String purchaseToken = jSONObject.getString("purchaseToken");
                            String transactionId = jSONObject.getString("transactionId");
                            // The payment account's sandbox flag is passed through, and success
                            // returns an empty response.
                            ZensarelManager.INSTANCE.purchase(context, requestContext, accountId, purchaseContext, purchaseToken, transactionId, serverContextId, PaymentAccountManager.getInstance().isSandbox());
                            return new PurchaseCartResponse();
                        } catch (JSONException e) {
                            throw new ZensarelTicketingException("Failed to extract json object");
                        }
                    } else {
                        throw new ZensarelTicketingException("Failed to extract payment token");
                    }
                } else {
                    throw new ZensarelTicketingException("Missing server context id.");
                }
            } else {
                throw new ZensarelTicketingException("Missing basket provider data");
            }
        } else {
            throw new ZensarelTicketingException("Couldn't find the payment account id");
        }
    }

    /**
     * Runs only when agencies are configured for this provider and the user has an account id or
     * is anonymous; otherwise the list is left unchanged. The wallet pair holds in-use tariffs
     * first and loaded tariffs second.
     */
    @Override
    public final void populateHistoryUserTickets(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull List<Ticket> list, boolean z) throws ZensarelException {
        if (!CollectionUtils2.isNullOrEmpty(ticketingConfiguration.getAgencies(providerId))) {
            String accountId = PaymentAccountManager.getInstance().getPaymentAccountId();
            boolean anonymous = AccountType.ANONYMOUS.equals(PaymentAccountManager.getInstance().getAccountType());
            if (accountId != null || anonymous) {
                Context context = requestContext.context;
                Pair wallet = ZensarelManager.INSTANCE.getWallet(context, accountId, anonymous);
                // Keeps only expired tickets, and an expiration of -1 is never treated as expired.
                // Example: expirationTime 1000 with current time 2000 lands here; -1 never does.
                list.addAll(CollectionFilters.filter(ZensarelTicketsProtocol.createTickets(context, ticketingConfiguration, (Collection<InUseTariff>) wallet.getFirst(), (Collection<LoadedTariff>) wallet.getSecond()), ticket -> ticket.expirationTime != -1 && ticket.expirationTime < System.currentTimeMillis()));
            }
        }
    }

    @Override
    public final void populateUserTickets(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull List<Ticket> list, boolean z) throws ZensarelException {
        if (!CollectionUtils2.isNullOrEmpty(ticketingConfiguration.getAgencies(providerId))) {
            String accountId = PaymentAccountManager.getInstance().getPaymentAccountId();
            boolean anonymous = AccountType.ANONYMOUS.equals(PaymentAccountManager.getInstance().getAccountType());
            if (accountId != null || anonymous) {
                Context context = requestContext.context;
                Pair wallet = ZensarelManager.INSTANCE.getWallet(context, accountId, anonymous);
                // This filter is the exact opposite of the history filter, so each built ticket
                // lands in one of the two lists: -1, or a time not yet passed, counts as current.
                list.addAll(CollectionFilters.filter(ZensarelTicketsProtocol.createTickets(context, ticketingConfiguration, (Collection<InUseTariff>) wallet.getFirst(), (Collection<LoadedTariff>) wallet.getSecond()), ticket -> ticket.expirationTime == -1 || ticket.expirationTime >= System.currentTimeMillis()));
            }
        }
    }

    /**
     * Steps the checker rejects return null for other providers. Accepted ones are visited by the
     * shared stepHandler, whose result must be a PurchaseStep.
     */
    @Override
    public final PurchaseStepResponse perform(@NonNull Context context, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull PurchaseStepResult purchaseStepResult) throws Exception {
        if (!((Boolean) purchaseStepResult.accept(new ZensarelStepSupportChecker())).booleanValue()) {
            return null;
        }
        if (this.stepHandler == null) {
            this.stepHandler = new ZensarelFlatPurchaseHandler(context, ticketingConfiguration);
        }
        return new PurchaseStepResponse((PurchaseStep) purchaseStepResult.accept(this.stepHandler));
    }

    @Override
    public final ReceiptStatusResult purchaseTicket(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull TicketPurchaseRequest ticketPurchaseRequest) throws ServerException {
        return null;
    }

    /**
     * Collects the loaded, in-use and inspection tariffs for the ticket number and combines them
     * into an inspection summary. The inspection lookup uses the ticket number alone, without the
     * account id or anonymous flag.
     */
    @Override
    public final CartSummary getReceipt(@NonNull RequestContext requestContext, @NonNull TicketId ticketId) throws ServerException {
        ServerId serverId = providerId;
        ServerId ticketServerId = ticketId.providerId;
        if (!serverId.equals(ticketServerId)) {
            return null;
        }
        String accountId = PaymentAccountManager.getInstance().getPaymentAccountId();
        boolean anonymous = AccountType.ANONYMOUS.equals(PaymentAccountManager.getInstance().getAccountType());
        // Uses the same account rule as the ticket lists, but here failing it throws instead of
        // returning nothing.
        if (accountId != null || anonymous) {
            LoadedTariff loadedTariff = ZensarelManager.INSTANCE.getLoadedTariff(requestContext.context, accountId, ticketId.ticketNumber, anonymous);
            Context context = requestContext.context;
            ZensarelManager zensarelManager = ZensarelManager.INSTANCE;
            String ticketNumber = ticketId.ticketNumber;
            InspectionTariff inspectionTariff = zensarelManager.getInspectionTariff(context, ticketNumber);
            return ZensarelTicketsProtocol.createInspectionTicket(ticketId, loadedTariff, zensarelManager.getInUseTariff(context, accountId, ticketNumber, anonymous), inspectionTariff);
        }
        throw new ZensarelTicketingException("Couldn't find the payment account id");
    }

    /**
     * Needs Android 6.0 (API 23) or higher and a loadable ZensarelManager class. Catching
     * Throwable also covers linkage errors, not only a missing class.
     */
    @Override
    public final boolean isSupported(@NonNull Context context) {
        if (!CompatUtils.isApiAtLeast(Build.VERSION_CODES.M)) {
            return false;
        }
        try {
            Class.forName("com.cytadex.zensarel.ZensarelManager");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
