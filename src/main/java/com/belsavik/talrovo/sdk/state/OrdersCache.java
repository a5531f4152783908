package com.belsavik.talrovo.sdk.state;

import com.belsavik.talrovo.sdk.internal.models.purchase.Order;

import java.util.HashMap;
import java.util.Map;

/**
 * The orders being put together in this run of the SDK, by order id.
 */
public class OrdersCache {

	private final Map<String, Order> orders = new HashMap<>();

	/**
	 * An order whose id is already present replaces the earlier one.
	 */
	public synchronized void addOrder(Order order) {
		orders.put(order.getOrderId(), order);
	}

	/**
	 * Returns null when no order with this id has been added.
	 */
	public synchronized Order getOrderById(String orderId) {
		return orders.get(orderId);
	}
}
