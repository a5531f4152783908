/*
 * Pairs a card with a kind; invoke returns Card.e(card) when kind is 0 and BaseCardView.d(card)
 * for any other kind, negatives included.
 */
package app.cards.ui;

import com.braze.models.cards.Card;
import com.braze.ui.widget.BaseCardView;

import kotlin.jvm.functions.Function0;

public final class CardValueTask implements Function0 {
    public final int kind;
    public final Card card;

    public CardValueTask(Card card, int kind) {
        this.kind = kind;
        this.card = card;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Card.e(card);
            default:
                return BaseCardView.d(card);
        }
    }
}
