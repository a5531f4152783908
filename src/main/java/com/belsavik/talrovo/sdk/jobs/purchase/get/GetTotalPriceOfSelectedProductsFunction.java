/*
 * Sums the price of every selected product in an order, multiplying each product's unit amount by
 * the number selected, and returns one Price carrying a single currency code.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.get;

import com.belsavik.talrovo.sdk.internal.models.purchase.Order;
import com.belsavik.talrovo.sdk.internal.models.purchase.Product;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.Map;

public class GetTotalPriceOfSelectedProductsFunction {
    public Price apply(Order order) {
        Price totalPrice;
        int totalPriceAmount = 0;
        String currencyCode;
        Map<Integer, Product> availableProducts = order.getAvailableProducts();
        Map<Integer, Integer> selectedProducts = order.getSelectedProducts();

        // Use the currency code of the first product
        currencyCode = availableProducts.values().iterator().next().getPrice().getCurrencyCode();

        for (Map.Entry<Integer, Integer> entry : selectedProducts.entrySet()) {
            Integer productKey = entry.getKey();
            Integer numberSelected = entry.getValue();
            Product product = availableProducts.get(productKey);

            // Example: two of a product priced 350 plus one of a product priced 500 gives 2*350 +
            // 1*500 = 1200, in the products' amount units.
            totalPriceAmount += numberSelected * product.getPrice().getAmount();
        }

        totalPrice = new Price(currencyCode, totalPriceAmount);

        return totalPrice;
    }
}
