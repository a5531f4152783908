/*
 * Builds one NullComparator and hands that same instance to each of the four typed comparators
 * before adding them to the locator.
 */
package com.belsavik.talrovo.sdk.helpers.comparators;

import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * Registers the comparators the ticket orderings are built from; all sort nulls last.
 */
public class ComparatorsModule implements Module {

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        // Shared, so null ordering is decided in one place for every comparator.
        final NullComparator nullComparator = new NullComparator();
        serviceLocator.addService(new IntegerComparatorAscending(nullComparator));
        serviceLocator.addService(new LongComparatorAscending(nullComparator));
        serviceLocator.addService(new LongComparatorDescending(nullComparator));
        serviceLocator.addService(new StringComparatorAscending(nullComparator));
    }
}
