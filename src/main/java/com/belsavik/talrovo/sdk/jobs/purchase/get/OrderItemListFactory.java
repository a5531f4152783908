/*
 * Maps public LineItems one-to-one into OrderItems, keeping the list order and copying each
 * product's external reference, its journey ID and the line's quantity.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.get;

import com.belsavik.talrovo.sdk.models.purchase.LineItem;
import com.belsavik.talrovo.sdk.models.purchase.OrderItem;
import com.belsavik.talrovo.sdk.models.purchase.ProductSummary;

import java.util.ArrayList;
import java.util.List;

public class OrderItemListFactory {

    public List<OrderItem> create(List<LineItem> lineItems) {
        ArrayList<OrderItem> orderItems = new ArrayList<>();

        for (LineItem lineItem : lineItems) {
            OrderItem orderItem = createOrderItem(lineItem.getProduct(), lineItem.getQuantity());
            orderItems.add(orderItem);
        }

        return orderItems;
    }

    /**
     * The last two OrderItem constructor arguments are passed as null, so only the reference, the
     * journey ID and the quantity are filled.
     */
    private OrderItem createOrderItem(ProductSummary product, Integer quantity) {
        return new OrderItem(
                product.getExternalProductReference(),
                product.getJourneyId(),
                quantity,
                null,
                null);
    }

}
