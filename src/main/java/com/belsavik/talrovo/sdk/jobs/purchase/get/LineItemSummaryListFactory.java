/*
 * Converts an order's selected-products map into a list with one LineItemSummary per entry,
 * pairing the product key with the number selected, in the map's iteration order.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.get;

import com.belsavik.talrovo.sdk.internal.models.purchase.LineItemSummary;
import com.belsavik.talrovo.sdk.internal.models.purchase.Order;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LineItemSummaryListFactory {

    public List<LineItemSummary> create(Order order) {
        // A new list is built on each call, so an empty selection gives an empty list rather than
        // null.
        ArrayList<LineItemSummary> list = new ArrayList<>();

        Map<Integer, Integer> selectedProductsMap = order.getSelectedProducts();
        for (Map.Entry<Integer, Integer> entry : selectedProductsMap.entrySet()) {
            LineItemSummary lineItemSummary = new LineItemSummary(entry.getKey(), entry.getValue());
            list.add(lineItemSummary);
        }

        return list;
    }
}
