package com.belsavik.talrovo.sdk.ui.configuration;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.CustomTicketDetailsProvider;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.TicketFaceProvider;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.TicketScreenConfiguration;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.UniversalTicketActionsProvider;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.UniversalTicketPerTicketConfigurationProvider;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket_info.TicketInfoScreenConfiguration;

/**
 * The UI Configuration class offers nearly all customisation to
 * add special branding to your app. The SDK offers default values for most
 * UI Elements.
 */
public class UiConfiguration {

    @NonNull
    private final TicketInfoScreenConfiguration ticketInfoScreenConfiguration;

    @NonNull
    private final TicketScreenConfiguration ticketScreenConfiguration;

    /**
     * Each configuration gets its own screen configuration objects, so changes to one instance
     * never affect another.
     */
    public UiConfiguration() {
        ticketInfoScreenConfiguration = new TicketInfoScreenConfiguration();
        ticketScreenConfiguration = new TicketScreenConfiguration();
    }

    /**
     * Override this method to supply custom details to be displayed
     * on the Ticket Screen for a specific ticket.
     *
     * @see CustomTicketDetailsProvider
     */
    public CustomTicketDetailsProvider getCustomTicketDetailsProvider() {
        // Null means no custom details are supplied; callers must allow for a null provider.
        return null;
    }

    /**
     * Override this method to customize ticket faces with vendor specific images.
     *
     * @see TicketFaceProvider
     */
    public TicketFaceProvider getTicketFaceProvider() {
        // Null means no vendor ticket faces are supplied; callers must allow for a null provider.
        return null;
    }

    /**
     * Override this method to add your own {@link UniversalTicketActionsProvider}.
     *
     * @return {@link UniversalTicketActionsProvider}, or null if you would like to use the
     * default configurations.
     */
    public UniversalTicketActionsProvider getUniversalTicketActionsProvider() {
        // Null selects the default actions, as the method's own documentation states.
        return null;
    }

    /**
     * Provide a {@link UniversalTicketPerTicketConfigurationProvider}
     * for per-ticket configurations.
     *
     * @return A {@link UniversalTicketPerTicketConfigurationProvider}
     * @see UniversalTicketPerTicketConfigurationProvider
     */
    public UniversalTicketPerTicketConfigurationProvider getUniversalTicketPerTicketConfigurationProvider() {
        // Null means no per-ticket configuration is supplied; callers must allow for a null
        // provider.
        return null;
    }

    @NonNull
    public TicketInfoScreenConfiguration getTicketInfoScreenConfiguration() {
        return ticketInfoScreenConfiguration;
    }

    @NonNull
    public TicketScreenConfiguration getTicketScreenConfiguration() {
        return ticketScreenConfiguration;
    }
}
