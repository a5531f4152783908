/*
 * Supplies the actions for a ticket's action dialog and runs the one the user picks. Both paths
 * fetch the ticket by id through the get-ticket job and convert it into a summary. getActions
 * hands that summary to the configured actions provider. performActionForTicketId hands it,
 * together with the fragment's activity, to the chosen action's click listener. Each call runs the
 * job again, and no summary is kept between calls. Instances are created only through the nested
 * Factory, which holds the shared dependencies and binds them to a fragment.
 */
package com.belsavik.talrovo.sdk.ui.features.ticket.custom_actions;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.TicketSummaryBuilderException;
import com.belsavik.talrovo.sdk.jobs.ticket.get.TicketSummaryFactory;
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary;
import com.belsavik.talrovo.sdk.ui.base.presenter.BaseDialogFragmentPresenter;
import com.belsavik.talrovo.sdk.ui.configuration.UiConfiguration;
import com.belsavik.talrovo.sdk.ui.configuration.UiConfigurationHelper;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.OnTicketActionClickListener;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.TicketAction;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.TicketScreenConfiguration;

import java.util.ArrayList;
import java.util.List;

public class TicketActionsPresenter extends BaseDialogFragmentPresenter<TicketActionsFragment> {

    private final UiConfiguration uiConfiguration;
    private final GetTicketJob getTicketJob;
    private final TicketSummaryFactory ticketSummaryFactory;

    /**
     * Private, so Factory.create is the only way to obtain a presenter.
     */
    private TicketActionsPresenter(
            TicketActionsFragment fragment,
            UiConfiguration uiConfiguration,
            GetTicketJob getTicketJob,
            TicketSummaryFactory ticketSummaryFactory) {
        super(fragment);
        this.uiConfiguration = uiConfiguration;
        this.getTicketJob = getTicketJob;
        this.ticketSummaryFactory = ticketSummaryFactory;
    }

    /**
     * Runs the job and converts its success value. When the job reports failure it returns null
     * rather than throwing. Conversion errors propagate as TicketSummaryBuilderException.
     */
    private TicketSummary getTicketSummaryFromTicketId(String ticketId) throws TicketSummaryBuilderException {
        JobResult<Ticket> result = getTicketJob.execute(ticketId);
        if(result.hasFailed()) {
            return null; // TODO: How do we handle this situation?
        }

        return ticketSummaryFactory.convert(result.getSuccess());
    }

    public List<TicketAction> getActions(String ticketId) {
        // Only conversion errors are caught here, and they yield an empty action list. A failed
        // fetch is not caught; it yields a null summary that still reaches the provider.
        try {
            TicketScreenConfiguration ticketScreenConfiguration = uiConfiguration.getTicketScreenConfiguration();
            TicketSummary ticketSummary = getTicketSummaryFromTicketId(ticketId);
            // The configured provider decides which actions apply to this particular summary.
            return ticketScreenConfiguration.getTicketActionsProvider().getTicketActions(ticketSummary);
        } catch (TicketSummaryBuilderException e) {
            // TODO: How do we handle this situation?
            return new ArrayList<>();
        }
    }

    /**
     * Unlike getActions, this lets TicketSummaryBuilderException reach the caller. The ticket is
     * fetched again at click time, so the listener sees its current state.
     */
    public void performActionForTicketId(TicketAction ticketAction, String ticketId) throws TicketSummaryBuilderException {
        OnTicketActionClickListener onTicketActionClickListener = ticketAction.getOnTicketActionClickListener();
        // The activity is read from the fragment at the moment of the click.
        onTicketActionClickListener.onActionClicked(getFragment().getActivity(), getTicketSummaryFromTicketId(ticketId));
    }

    /**
     * Holds the dependencies shared by all presenters and builds a new presenter for each fragment
     * passed to create.
     */
    public static class Factory extends BaseDialogFragmentPresenter.Factory<TicketActionsFragment, TicketActionsPresenter> {

        private final UiConfiguration uiConfiguration;
        private final UiConfigurationHelper uiConfigurationHelper;
        private final GetTicketJob getTicketJob;
        private final TicketSummaryFactory ticketSummaryFactory;

        public Factory(UiConfiguration uiConfiguration, UiConfigurationHelper uiConfigurationHelper, GetTicketJob getTicketJob, TicketSummaryFactory ticketSummaryFactory) {
            this.uiConfiguration = uiConfiguration;
            this.uiConfigurationHelper = uiConfigurationHelper;
            this.getTicketJob = getTicketJob;
            this.ticketSummaryFactory = ticketSummaryFactory;
        }

        @Override
        public TicketActionsPresenter create(TicketActionsFragment fragment) {
            return new TicketActionsPresenter(fragment,
                    uiConfiguration,
                    getTicketJob,
                    ticketSummaryFactory);
        }
    }
}
