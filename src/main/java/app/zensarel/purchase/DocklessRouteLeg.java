package app.zensarel.purchase;

import com.cytadex.ticketing.purchase.cart.CartItem;
import com.cytadex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** A Zensarel cart's sums: the total of its items' prices and the description of what it holds. */
public final class DocklessRouteLeg {

    private DocklessRouteLeg() {
    }

    /** The items' prices added up; an empty cart costs nothing. */
    public static CurrencyAmount totalPrice(List<CartItem> items) {
        CurrencyAmount total = null;
        for (CartItem item : items) {
            total = total == null ? item.price : CurrencyAmount.plus(total, item.price);
        }
        return total != null ? total : new CurrencyAmount(CurrencyAmount.EMPTY_CODE, BigDecimal.ZERO);
    }

    /** Each item as "quantity x name". */
    public static String priceBreakdown(List<CartItem> items) {
        List<String> lines = new ArrayList<>(items.size());
        for (CartItem item : items) {
            lines.add(item.quantity + " x " + item.name);
        }
        return String.join(", ", lines);
    }

    public static CurrencyAmount getTotalPrice(List<CartItem> items) {
        return totalPrice(items);
    }

    public static String getDescription(List<CartItem> items) {
        return priceBreakdown(items);
    }
}
