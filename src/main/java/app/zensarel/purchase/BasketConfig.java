/*
 * Immutable basket settings read from a fare's provider data: the step and cart titles, the cart
 * amount, and whether the tariff replaces the basket or is added to it.
 */
package app.zensarel.purchase;

import androidx.annotation.NonNull;

public final class BasketConfig {
    @NonNull
    public final String stepTitle;
    @NonNull
    public final String cartTitle;
    public final int cartAmount;
    public final boolean replaceBasket;

    public BasketConfig(int cartAmount,
                        @NonNull String shouldReplaceLastDocBasket,
                        @NonNull String stepTitle,
                        @NonNull String cartTitle,
                        boolean replaceBasket) {
        this.stepTitle = stepTitle;
        this.cartTitle = cartTitle;
        this.cartAmount = cartAmount;
        this.replaceBasket = replaceBasket;
    }
}
