/*
 * Turns the server's wallet answer into a WalletState. When the thrift body arrives,
 * onThriftObject first obtains the ticketing configuration, then converts each protocol ticket
 * through toTicket, which resolves the ticket's agency against that configuration. It adds the
 * quick purchase section through toQuickPurchaseInfo. The result is held in walletState, which
 * getWalletState returns as null until a response has been parsed. toTicket is public and static
 * and needs no response instance, so one protocol ticket can be converted on its own.
 */
package com.cytadex.ticketing.wallet;

import app.bridge.ProtocolConverters;
import app.resources7.CrashReporter;
import app.request.ThriftResponse;
import app.wallet.config.TicketingConfiguration;

import androidx.annotation.Nullable;

import com.cytadex.CytadexApplication;
import com.cytadex.image.ImageConverter;
import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.ticket.PassengerInfo;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.ticketing.ticket.TicketMultipleActivationsInfo;
import com.cytadex.ticketing.quickpurchase.model.QuickPurchaseDisclaimer;
import com.cytadex.ticketing.quickpurchase.model.QuickPurchaseInfo;
import com.cytadex.ticketing.quickpurchase.model.QuickPurchaseItem;
import com.telmezo.cytadex.protocol.ticketingV2.MVGetUserWalletResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVQuickPurchaseDisclaimer;
import com.telmezo.cytadex.protocol.ticketingV2.MVQuickPurchaseInfo;
import com.telmezo.cytadex.protocol.ticketingV2.MVQuickPurchaseItem;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicket;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import ticketing.TicketingProtocol;

/** Reads the wallet that the server answers into a {@link WalletState}. */
public final class GetUserWalletResponse extends ThriftResponse<GetUserWalletRequest, GetUserWalletResponse,
        MVGetUserWalletResponse> {

    private WalletState walletState;

    public GetUserWalletResponse() {
        super(MVGetUserWalletResponse.class);
    }

    public WalletState getWalletState() {
        return walletState;
    }

    @Override
    public void onThriftObject(GetUserWalletRequest request, HttpURLConnection connection, MVGetUserWalletResponse response) throws IOException {
        // The tickets' agencies are the ticketing configuration's: the answer waits for it (off the
        // main thread, as the request runs), and its load's failure fails the wallet.
        TicketingConfiguration configuration;
        try {
            configuration = CrashReporter.getTicketingConfiguration(CytadexApplication.getInstance());
        } catch (IOException e) {
            // An IOException passes through unchanged, and the next catch wraps every other
            // exception, so the only checked exception that leaves is the IOException the method
            // declares.
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        // The list is sized to the ticket count and filled in response order, which WalletState
        // keeps as wallet order.
        List<Ticket> tickets = new ArrayList<>(response.tickets.size());
        for (MVTicket ticket : response.tickets) {
            tickets.add(toTicket(configuration, ticket));
        }
        // This is assigned last, so if any conversion throws, this call does not set walletState.
        walletState = new WalletState(tickets, toQuickPurchaseInfo(response.quickPurchaseInfo));
    }

    /** The wallet answer's quick purchase items and disclaimer; no items when it has none. */
    static QuickPurchaseInfo toQuickPurchaseInfo(@Nullable MVQuickPurchaseInfo info) {
        List<QuickPurchaseItem> items = new ArrayList<>();
        // A missing section gives an empty item list and a null disclaimer, never a null
        // QuickPurchaseInfo.
        if (info == null) {
            return new QuickPurchaseInfo(items, null);
        }
        for (MVQuickPurchaseItem item : info.items) {
            // An icon is converted only when the protocol marks it set; the last argument is
            // always null here.
            items.add(new QuickPurchaseItem(item.id, item.isSetIcon() ? ImageConverter.toImageFromProto(item.icon) : null,
                    item.title, item.subtitle, item.origin, item.destination, null));
        }
        MVQuickPurchaseDisclaimer disclaimer = info.disclaimer;
        return new QuickPurchaseInfo(items, disclaimer == null ? null : new QuickPurchaseDisclaimer(
                disclaimer.isSetIcon() ? ImageConverter.toImageFromProto(disclaimer.icon) : null,
                disclaimer.title, disclaimer.subtitle, disclaimer.actionText));
    }

    /**
     * A protocol ticket as the wallet holds it; unset dates read -1. The agency is the one the
     * configuration knows (null when it names none); extras and group are not known here and stay null.
     */
    public static Ticket toTicket(@Nullable TicketingConfiguration configuration, MVTicket ticket) {
        // The id carries no extras, yet it still equals any other id with the same provider,
        // agency key and id.
        TicketId ticketId = new TicketId(new ServerId(ticket.providerId), ticket.agencyKey, ticket.id);
        PassengerInfo passengerInfo = ticket.isSetPassengerInfo()
                ? new PassengerInfo(ticket.passengerInfo.firstName, ticket.passengerInfo.lastName) : null;
        // The alert is matched by enum constant name; Ticket.Alert.valueOf throws
        // IllegalArgumentException if it has no constant with that name.
        Ticket.Alert alert = ticket.alert != null ? Ticket.Alert.valueOf(ticket.alert.name()) : null;
        // Optional booleans read true only when both set and true, so an unset
        // showReceiptAfterExpiration or isWebTicket gives false; isCancellable is taken as is, and
        // multiple-activation info stays null unless set.
        return new Ticket(ticketId, ticket.id, TicketingProtocol.toTicketStatus(ticket.status), ticket.name,
                ticket.ticketDescription,
                TicketingProtocol.findAgency(configuration, ticketId.providerId, ticket.agencyKey), ProtocolConverters.toOptionalCurrencyAmount(ticket.price),
                ticket.purchaseDate, ticket.isSetValidFromDate() ? ticket.validFromDate : -1,
                ticket.isSetExpirationDate() ? ticket.expirationDate : -1,
                ticket.isSetActivationDate() ? ticket.activationDate : -1,
                ticket.isSetActiveUntil() ? ticket.activeUntil : -1,
                ticket.isSetReactivationAllowedUntil() ? ticket.reactivationAllowedUntil : -1, ticket.email,
                ticket.phone, null, alert, null, ticket.originName, ticket.destinationName, ticket.productType,
                ticket.productSubTitle, passengerInfo, ticket.itineraryKey, ticket.customerCareDeepLink,
                ticket.isSetShowReceiptAfterExpiration() && ticket.showReceiptAfterExpiration,
                ticket.isSetIcon() ? ImageConverter.toImageFromProto(ticket.icon) : null,
                ticket.isSetIsWebTicket() && ticket.isWebTicket, ticket.isCancellable,
                ticket.isSetMultipleActivationsInfo()
                        ? new TicketMultipleActivationsInfo(ticket.multipleActivationsInfo.maxActivationsAllowed) : null);
    }
}
