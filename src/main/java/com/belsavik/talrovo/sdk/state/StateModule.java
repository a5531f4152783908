/*
 * Registers one new instance of each of the four state caches with a service locator, each under
 * its own runtime class and no name.
 */
package com.belsavik.talrovo.sdk.state;

import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

public class StateModule implements Module {

	@Override
	public void populateDependencies(ServiceLocator serviceLocator) {
		// Populating the same locator twice fails at this first cache, because its class is
		// already bound.
		serviceLocator.addService(new OrdersCache());
		serviceLocator.addService(new FinalisedOrdersCache());
		serviceLocator.addService(new TopUpInfoCache());
		serviceLocator.addService(new PendingAutoloadCache());
	}
}
