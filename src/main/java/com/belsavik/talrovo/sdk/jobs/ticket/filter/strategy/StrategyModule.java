/*
 * Builds each ticket-ordering strategy once, around a comparator fetched from the service locator,
 * and registers them as shared services. The four Long-based strategies get descending
 * comparators, except ExpiringSoonStrategy, which gets an ascending one. The group id, fare type,
 * product name and id strategies compare ascending. It also builds the two factories for available
 * tickets: one picks the primary strategy from the requested sort order, and the other appends the
 * fixed tie-breakers after that primary strategy.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy;

import com.belsavik.talrovo.sdk.helpers.comparators.IntegerComparatorAscending;
import com.belsavik.talrovo.sdk.helpers.comparators.LongComparatorAscending;
import com.belsavik.talrovo.sdk.helpers.comparators.LongComparatorDescending;
import com.belsavik.talrovo.sdk.helpers.comparators.StringComparatorAscending;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * Loads strategies, methods of sorting tickets using either primary or secondary sort order
 */
public class StrategyModule implements com.belsavik.talrovo.sdk.service_locator.Module {

    /**
     * Populates the service locator with various strategies used to order tickets.
     */
    @Override
    public void populateDependencies(ServiceLocator serviceLocator) {
        // The comparators are looked up in the locator, so those comparator services must already
        // be registered when populateDependencies runs.
        ActivationStartStrategy activationStartStrategy = new ActivationStartStrategy(
                serviceLocator.get(LongComparatorDescending.class));

        ExpiringSoonStrategy expiringSoonStrategy = new ExpiringSoonStrategy(
                serviceLocator.get(LongComparatorAscending.class));

        RecentlyPurchasedStrategy recentlyPurchasedStrategy = new RecentlyPurchasedStrategy(
                serviceLocator.get(LongComparatorDescending.class));

        FinalizationTimestampStrategy finalizationTimestampStrategy = new FinalizationTimestampStrategy(
                serviceLocator.get(LongComparatorDescending.class));

        GroupIdStrategy groupIdStrategy = new GroupIdStrategy(
                serviceLocator.get(StringComparatorAscending.class));

        GroupSortIndexStrategy groupSortIndexStrategy = new GroupSortIndexStrategy(
                serviceLocator.get(IntegerComparatorAscending.class));

        FareTypeStrategy fareTypeStrategy =
                new FareTypeStrategy(serviceLocator.get(StringComparatorAscending.class));

        ProductNameStrategy productNameStrategy =
                new ProductNameStrategy(serviceLocator.get(StringComparatorAscending.class));

        IdStrategy idStrategy = new IdStrategy(
                serviceLocator.get(StringComparatorAscending.class));

        // Tie-break order after the primary strategy: group id, group sort index, fare type,
        // product name, then id. Example: two tickets with the same purchase time and the same
        // group id are next compared by group sort index, so index 1 comes before index 3.
        CompositeStrategyFactory availableTicketsCompositeStrategyFactory =
                new CompositeStrategyFactory(groupIdStrategy, groupSortIndexStrategy, fareTypeStrategy, productNameStrategy, idStrategy);

        AvailableTicketsPrimaryStrategyFactory availableTicketsPrimaryStrategyFactory =
                new AvailableTicketsPrimaryStrategyFactory(recentlyPurchasedStrategy, expiringSoonStrategy);

        serviceLocator.addService(activationStartStrategy);
        serviceLocator.addService(expiringSoonStrategy);
        serviceLocator.addService(recentlyPurchasedStrategy);
        serviceLocator.addService(finalizationTimestampStrategy);
        serviceLocator.addService(groupIdStrategy);
        serviceLocator.addService(groupSortIndexStrategy);
        serviceLocator.addService(fareTypeStrategy);
        serviceLocator.addService(productNameStrategy);
        serviceLocator.addService(idStrategy);
        // This factory is registered under an explicit name, unlike the other services added here.
        serviceLocator.addService(availableTicketsCompositeStrategyFactory, "AvailableTicketsCompositeStrategyFactory");
        serviceLocator.addService(availableTicketsPrimaryStrategyFactory);
    }
}
