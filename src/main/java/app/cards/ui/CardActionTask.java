/*
 * Holds a card and a kind; invoke passes card to Card.c when kind is 0, otherwise to
 * BaseCardView.a, and returns that result.
 */
package app.cards.ui;

import com.braze.models.cards.Card;
import com.braze.ui.widget.BaseCardView;

import kotlin.jvm.functions.Function0;

public final class CardActionTask implements Function0 {
    public final int kind;
    public final Card card;

    public CardActionTask(Card card, int kind) {
        this.kind = kind;
        this.card = card;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Card.c(card);
            default:
                return BaseCardView.a(card);
        }
    }
}
