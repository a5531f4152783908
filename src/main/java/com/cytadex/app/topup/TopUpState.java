/*
 * Turns a card status reply, parsed by the base handler into MVCardStatusResponse, into the two
 * public fields that readers of this state use. onResponseParsed overwrites url and cards in
 * place. The card list is either null or a single card, built from the presentation type, an
 * optional card image and an optional balance stat.
 */
package com.cytadex.app.topup;

import androidx.annotation.Nullable;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolConverters;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.image.ImageConverter;
import com.telmezo.cytadex.protocol.transitcardalert.MVBalanceStat;
import com.telmezo.cytadex.protocol.transitcardalert.MVCardStatusResponse;

import java.util.Collections;
import java.util.List;

import topups.TopUpBalance;
import topups.TopUpStateRequest;

/**
 * The user's top-up state from the server's card status: the top-up page's url and the user's
 * card; no presentation type means no card yet (cards null).
 */
public class TopUpState extends AbstractThriftHandler<TopUpStateRequest, TopUpState, MVCardStatusResponse> {

    @Nullable
    public List<TopUpCard> cards;
    @Nullable
    public String url;

    public TopUpState() {
        // Hands the base handler the response class, the same type as its third type parameter.
        super(MVCardStatusResponse.class);
    }

    @Override
    public final void onResponseParsed(TopUpStateRequest request, MVCardStatusResponse response) throws BadResponseException {
        // The url is taken before the presentation type is checked, so a reply without a card
        // still updates the top-up page link.
        this.url = response.urlToTopup;
        if (response.presentationType == null) {
            this.cards = null;
            return;
        }
        TopUpCard.Type type;
        // Only REGULAR and BALANCE map to a card type. Any other value rejects the reply with
        // BadResponseException.
        switch (response.presentationType) {
            case REGULAR:
                type = TopUpCard.Type.REGULAR;
                break;
            case BALANCE:
                type = TopUpCard.Type.BALANCE;
                break;
            default:
                throw new BadResponseException("Unknown top up card type: " + response.presentationType);
        }
        TopUpBalance balance = null;
        // The balance stays null without a balance stat. The pending amount is null when unset,
        // and the low-balance flag is copied as given.
        if (response.isSetBalanceStat()) {
            MVBalanceStat stat = response.balanceStat;
            balance = new TopUpBalance(ProtocolConverters.toCurrencyAmount(stat.balance),
                    stat.isSetPendingBalance() ? ProtocolConverters.toCurrencyAmount(stat.pendingBalance) : null, stat.isInLowBalance);
        }
        // The image is converted only when the reply has one. The card's url repeats urlToTopup.
        this.cards = Collections.singletonList(new TopUpCard(type, response.isSetCardImage() ? ImageConverter.toImage(response.cardImage) : null,
                response.cardTypeDescription, response.cardPublisher, response.urlToTopup, balance));
    }
}
