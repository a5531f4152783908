/*
 * Keeps finalised orders in memory, keyed by the id each order reports, so later code can fetch an
 * order by that id.
 */
package com.belsavik.talrovo.sdk.state;

import com.belsavik.talrovo.sdk.internal.models.purchase.FinalisedOrderInternal;

import java.util.HashMap;
import java.util.Map;

public class FinalisedOrdersCache {

	private final Map<String, FinalisedOrderInternal> finalisedOrders = new HashMap<>();

	public void addFinalisedOrder(FinalisedOrderInternal finalisedOrderInternal) {
		// A second order with the same id replaces the first.
		finalisedOrders.put(finalisedOrderInternal.getFinalisedOrderId(), finalisedOrderInternal);
	}

	public FinalisedOrderInternal getFinalisedOrderById(String orderId) {
		// Returns null for an id never added.
		return finalisedOrders.get(orderId);
	}
}
