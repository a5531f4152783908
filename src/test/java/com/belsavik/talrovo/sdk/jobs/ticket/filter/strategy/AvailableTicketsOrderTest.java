/*
 * Registers the comparator and strategy modules in a new ServiceLocator. It then takes the primary
 * strategy factory and the composite factory registered as
 * "AvailableTicketsCompositeStrategyFactory", and sorts tickets with the composite built around
 * the chosen primary order. Each test passes tickets in a different order from the expected one
 * and compares the sorted ids.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy;

import static org.junit.Assert.assertEquals;

import com.belsavik.talrovo.sdk.helpers.comparators.ComparatorsModule;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.ValidityPeriod;
import com.belsavik.talrovo.sdk.jobs.ticket.get.AvailableTicketsSortOrder;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The order of the available tickets, as the SDK's strategy module composes it: the chosen
 * primary order, then group, index in group, fare type, product name and id.
 */
public class AvailableTicketsOrderTest {

    private AvailableTicketsPrimaryStrategyFactory primaryStrategyFactory;
    private CompositeStrategyFactory compositeStrategyFactory;

    @Before
    public void registerModules() {
        // A new locator per test, with ComparatorsModule added before StrategyModule.
        ServiceLocator serviceLocator = new ServiceLocator();
        serviceLocator.addModule(new ComparatorsModule());
        serviceLocator.addModule(new StrategyModule());
        primaryStrategyFactory = serviceLocator.get(AvailableTicketsPrimaryStrategyFactory.class);
        compositeStrategyFactory = serviceLocator.get(
                CompositeStrategyFactory.class, "AvailableTicketsCompositeStrategyFactory");
    }

    /**
     * Sets only the fields the orderings under test read; purchased and validTo may be null.
     */
    private static Ticket ticket(String id, Long purchased, Long validTo, String groupId, String productName) {
        Ticket ticket = new Ticket(id, null);
        ticket.setPurchasedTimestamp(purchased);
        ValidityPeriod validityPeriod = new ValidityPeriod();
        validityPeriod.setValidToTimestamp(validTo);
        ticket.setValidityPeriod(validityPeriod);
        ticket.setGroupId(groupId);
        ticket.setProductName(productName);
        return ticket;
    }

    private List<String> sortedIds(AvailableTicketsSortOrder order, Ticket... tickets) {
        List<Ticket> list = new ArrayList<>(Arrays.asList(tickets));
        // The composite wraps the primary comparator and applies its own tie-breakers after it.
        list.sort(compositeStrategyFactory.create(primaryStrategyFactory.create(order)));
        List<String> ids = new ArrayList<>();
        for (Ticket ticket : list) {
            ids.add(ticket.getId());
        }
        return ids;
    }

    @Test
    public void expiringSoonPutsTheNearestEndFirstAndUnknownEndsLast() {
        // b ends at 1000 before a at 2000, and c has no end, so it goes last.
        assertEquals(Arrays.asList("b", "a", "c"), sortedIds(AvailableTicketsSortOrder.EXPIRING_SOON,
                ticket("a", 1L, 2000L, "g", "Day"),
                ticket("b", 2L, 1000L, "g", "Day"),
                ticket("c", 3L, null, "g", "Day")));
    }

    @Test
    public void recentlyPurchasedPutsTheNewestFirst() {
        // All three end at 5000, so purchase times 3, 2, 1 give c, b, a.
        assertEquals(Arrays.asList("c", "b", "a"), sortedIds(AvailableTicketsSortOrder.RECENTLY_PURCHASED,
                ticket("a", 1L, 5000L, "g", "Day"),
                ticket("b", 2L, 5000L, "g", "Day"),
                ticket("c", 3L, 5000L, "g", "Day")));
    }

    @Test
    public void tiesFallToGroupThenProductNameThenId() {
        // Purchase and end times are equal, so ties decide. group1 comes before group2, which puts
        // y last. Within group1, Day comes before Week, so w and x precede z. Id then puts w
        // before x.
        assertEquals(Arrays.asList("w", "x", "z", "y"), sortedIds(AvailableTicketsSortOrder.EXPIRING_SOON,
                ticket("y", 1L, 1000L, "group2", "Day"),
                ticket("z", 1L, 1000L, "group1", "Week"),
                ticket("w", 1L, 1000L, "group1", "Day"),
                ticket("x", 1L, 1000L, "group1", "Day")));
    }
}
