/*
 * Converts internal card records into public Card objects, one per input card in the same order,
 * flattening each card's address into separate fields. Every card is given the same pruned
 * requested-field list, extra fields and field-error map.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.finalise;

import com.belsavik.talrovo.sdk.internal.models.purchase.CardInternal;
import com.belsavik.talrovo.sdk.models.purchase.Card;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardListFactory {

    public List<Card> create(
            final List<CardInternal> cards,
            final List<String> requestedFields,
            final List<String> extraFields,
            final Map<String, List<String>> fieldErrors)
    {
        final List<Card> cardList = new ArrayList<>();
        // Works on a copy so the caller's list is left unchanged. remove(Object) drops only the
        // first occurrence of each name, so a name listed twice would still appear once.
        final List<String> prunedRequestedFields = new ArrayList<>(requestedFields);
        prunedRequestedFields.remove("cardNumber");
        prunedRequestedFields.remove("securityCode");
        for (final CardInternal card : cards) {
            // Each card's address must be non-null, since its fields are read directly.
            cardList.add(new Card(
                    card.getCardType(),
                    card.getCardholderName(),
                    card.getExpiryDate(),
                    card.getLabel(),
                    card.getFirstSix(),
                    card.getLastFour(),
                    card.getSavedToken(),
                    card.getAddress().getAddressLine1(),
                    card.getAddress().getCity(),
                    card.getAddress().getState(),
                    card.getAddress().getPostCode(),
                    card.getAddress().getCountryCode(),
                    prunedRequestedFields,
                    extraFields,
                    card.getMissingFields(),
                    fieldErrors,
                    card.isMitEnabled()));
        }
        return cardList;
    }
}
