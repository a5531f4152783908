package com.cytadex.ticketing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.payment.configuration.TicketingAgencyCapability;
import com.cytadex.ticketing.wallet.UserWalletTab;
import com.cytadex.ticketing.wallet.WalletState;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.resources7.StringIds;
import app.wallet.config.TicketingConfiguration;

/** What the user's wallet screen shows for the metro's ticketing configuration. */
public final class TicketingUtils {

    private TicketingUtils() {
    }

    /**
     * The wallet's tabs among the supported ones, in tab order: stored value while the agencies
     * offer it, the available and expired tickets always, validation while the agencies offer
     * tickets.
     */
    @NonNull
    public static List<UserWalletTab> getWalletTabs(@NonNull TicketingConfiguration configuration,
            @NonNull Set<UserWalletTab> supportedTabs, @Nullable WalletState walletState) {
        List<UserWalletTab> tabs = new ArrayList<>();
        for (UserWalletTab tab : UserWalletTab.values()) {
            boolean offered;
            switch (tab) {
                case STORED_VALUE:
                    offered = configuration.hasCapability(TicketingAgencyCapability.STORED_VALUE);
                    break;
                case VALIDATION:
                    offered = configuration.hasCapability(TicketingAgencyCapability.TICKETS);
                    break;
                default:
                    offered = true;
                    break;
            }
            if (offered && supportedTabs.contains(tab)) {
                tabs.add(tab);
            }
        }
        return tabs;
    }

    /** The validation tab's button: buying a ticket while the agencies offer tickets, else none (0). */
    public static int getValidationButtonTextRes(@NonNull TicketingConfiguration configuration) {
        return configuration.hasCapability(TicketingAgencyCapability.TICKETS) ? StringIds.tickets_center_action_buy_ticket : 0;
    }
}
