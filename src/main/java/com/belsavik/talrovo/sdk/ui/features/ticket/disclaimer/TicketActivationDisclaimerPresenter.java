/*
 * Supplies a ticket activation disclaimer dialog fragment with the ticket screen configuration and
 * a UI configuration helper. The nested Factory holds both dependencies and passes them, with the
 * fragment it receives, into the private constructor, so presenters are built through the
 * factory's create method.
 */
package com.belsavik.talrovo.sdk.ui.features.ticket.disclaimer;

import com.belsavik.talrovo.sdk.ui.base.presenter.BaseDialogFragmentPresenter;
import com.belsavik.talrovo.sdk.ui.configuration.UiConfiguration;
import com.belsavik.talrovo.sdk.ui.configuration.UiConfigurationHelper;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.TicketScreenConfiguration;

public class TicketActivationDisclaimerPresenter
        extends BaseDialogFragmentPresenter<TicketActivationDisclaimerFragment> {

    private final UiConfiguration uiConfiguration;
    private final UiConfigurationHelper uiConfigurationHelper;

    /**
     * The fragment is handed to the base presenter, while the two configuration objects are kept
     * for the getters below.
     */
    private TicketActivationDisclaimerPresenter(
            TicketActivationDisclaimerFragment ticketActivationDisclaimerFragment,
            UiConfiguration uiConfiguration,
            UiConfigurationHelper uiConfigurationHelper) {
        super(ticketActivationDisclaimerFragment);
        this.uiConfiguration = uiConfiguration;
        this.uiConfigurationHelper = uiConfigurationHelper;
    }

    /**
     * Looked up on each call rather than cached, so callers get whatever the shared
     * UiConfiguration returns at that moment.
     */
    public TicketScreenConfiguration getScreenConfiguration() {
        return uiConfiguration.getTicketScreenConfiguration();
    }

    public UiConfigurationHelper getUiConfigurationHelper() {
        return uiConfigurationHelper;
    }

    public static class Factory extends
            BaseDialogFragmentPresenter.Factory<TicketActivationDisclaimerFragment,
                    TicketActivationDisclaimerPresenter> {

        /**
         * Held once per factory and passed to every presenter it creates.
         */
        private final UiConfiguration uiConfiguration;
        private final UiConfigurationHelper uiConfigurationHelper;

        public Factory(UiConfiguration uiConfiguration, UiConfigurationHelper uiConfigurationHelper) {
            this.uiConfiguration = uiConfiguration;
            this.uiConfigurationHelper = uiConfigurationHelper;
        }

        /**
         * Each call builds a new presenter bound to the given fragment.
         */
        @Override
        public TicketActivationDisclaimerPresenter create(TicketActivationDisclaimerFragment fragment) {
            return new TicketActivationDisclaimerPresenter(fragment, uiConfiguration, uiConfigurationHelper);
        }
    }
}
