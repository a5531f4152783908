/*
 * onCreate takes the ticket id and the tab flag from saved state when there is any, and otherwise
 * from the arguments. onSaveInstanceState writes both back under the same keys, so a recreated
 * screen keeps them. Every onResume runs GetTicketJob for that id on the job executor, with the
 * callback on the main thread. The listener built in the constructor then fills the title, the
 * regulations and the adapter, or shows a loading error. onPause unregisters that listener, and
 * the next onResume loads the ticket again.
 */
package com.belsavik.talrovo.sdk.ui.features.ticket_info;

import android.os.Bundle;

import com.belsavik.talrovo.sdk.exception.TalroVoSdkException;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.jobs.AndroidJobExecutor;
import com.belsavik.talrovo.sdk.platform.jobs.CallBackOn;
import com.belsavik.talrovo.sdk.jobs.OnJobExecutedListener;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketJob;
import com.belsavik.talrovo.sdk.ui.base.presenter.BaseFragmentPresenter;
import com.belsavik.talrovo.sdk.ui.configuration.UiConfiguration;
import com.belsavik.talrovo.sdk.ui.configuration.UiConfigurationHelper;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket_info.TicketInfoScreenConfiguration;

/**
 * Loads the ticket of the ticket info screen and holds which of its two tabs is active. The keys
 * are the ones {@link TicketInfoFragment#createBundle} writes.
 */
public class TicketInfoPresenter extends BaseFragmentPresenter<TicketInfoFragment> {

    private static final String KEY_TICKET_ID = "KEY_TICKET_ID";
    private static final String KEY_TICKET_INFO_TAB_ACTIVE = "KEY_TICKET_INFO_TAB_ACTIVE";

    private final UiConfiguration uiConfiguration;
    private final AndroidJobExecutor platformJobExecutor;
    private final GetTicketJob getTicketJob;
    private final UiConfigurationHelper uiConfigurationHelper;
    private final TicketInfoListAdapter ticketInfoListAdapter;
    /**
     * One listener instance lasts for the presenter's whole life, so the object given to execute
     * is the same one that unregisterListener removes.
     */
    private final OnJobExecutedListener<Ticket> getTicketJobListener;

    private String ticketId;
    /**
     * Set by the view through setTicketInfoTabActive; the presenter only stores it.
     */
    private boolean ticketInfoTabActive;

    private TicketInfoPresenter(final TicketInfoFragment fragment,
                                final UiConfiguration uiConfiguration,
                                final AndroidJobExecutor platformJobExecutor,
                                final GetTicketJob getTicketJob,
                                final UiConfigurationHelper uiConfigurationHelper,
                                final TicketInfoListAdapter ticketInfoListAdapter) {
        super(fragment);
        this.uiConfiguration = uiConfiguration;
        this.platformJobExecutor = platformJobExecutor;
        this.getTicketJob = getTicketJob;
        this.uiConfigurationHelper = uiConfigurationHelper;
        this.ticketInfoListAdapter = ticketInfoListAdapter;
        // The lambda captures the fragment passed to the constructor, and the adapter refresh uses
        // that fragment's context at the time the result arrives.
        this.getTicketJobListener = result -> {
            if (result.hasFailed()) {
                fragment.showLoadingError();
            } else {
                final Ticket ticket = result.getSuccess();
                fragment.setTitleText(ticket.getProductName());
                fragment.setTicketRegulationsText(ticket.getTicketRegulations());
                ticketInfoListAdapter.refreshItems(fragment.getContext(), ticket);
            }
        };
    }

    public static class Factory extends BaseFragmentPresenter.Factory<TicketInfoFragment, TicketInfoPresenter> {

        private final UiConfiguration uiConfiguration;
        private final AndroidJobExecutor platformJobExecutor;
        private final GetTicketJob getTicketJob;
        private final UiConfigurationHelper uiConfigurationHelper;
        private final TicketInfoListAdapter.Factory ticketInfoListAdapterFactory;

        public Factory(final UiConfiguration uiConfiguration,
                       final AndroidJobExecutor platformJobExecutor,
                       final GetTicketJob getTicketJob,
                       final UiConfigurationHelper uiConfigurationHelper,
                       final TicketInfoListAdapter.Factory ticketInfoListAdapterFactory) {
            this.uiConfiguration = uiConfiguration;
            this.platformJobExecutor = platformJobExecutor;
            this.getTicketJob = getTicketJob;
            this.uiConfigurationHelper = uiConfigurationHelper;
            this.ticketInfoListAdapterFactory = ticketInfoListAdapterFactory;
        }

        @Override
        public TicketInfoPresenter create(final TicketInfoFragment fragment) {
            // Each presenter gets its own new adapter from the adapter factory, while every
            // presenter made by this factory shares the other dependencies.
            return new TicketInfoPresenter(fragment, uiConfiguration, platformJobExecutor, getTicketJob,
                    uiConfigurationHelper, ticketInfoListAdapterFactory.create());
        }
    }

    public TicketInfoListAdapter getTicketInfoListAdapter() {
        return ticketInfoListAdapter;
    }

    public TicketInfoScreenConfiguration getScreenConfiguration() {
        return uiConfiguration.getTicketInfoScreenConfiguration();
    }

    public UiConfigurationHelper getUiConfigurationHelper() {
        return uiConfigurationHelper;
    }

    public boolean isTicketInfoTabActive() {
        return ticketInfoTabActive;
    }

    public void setTicketInfoTabActive(final boolean ticketInfoTabActive) {
        this.ticketInfoTabActive = ticketInfoTabActive;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments. On first creation savedInstanceState is null, so
        // the arguments are read; after recreation the bundle that onSaveInstanceState wrote is
        // read.
        final Bundle state = savedInstanceState == null ? fragment.getArguments() : savedInstanceState;
        // Both a missing bundle and a bundle without the key stop creation here, before any job
        // runs.
        if (state == null || !state.containsKey(KEY_TICKET_ID)) {
            throw new TalroVoSdkException("Cannot load Ticket info screen without \"ticket ID\" value.");
        }
        ticketId = state.getString(KEY_TICKET_ID);
        // Defaults to true when the key is absent, as in arguments that never set it.
        ticketInfoTabActive = state.getBoolean(KEY_TICKET_INFO_TAB_ACTIVE, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ticket is loaded again on every resume, for example when coming back from another
        // screen, so the screen shows the ticket as currently stored.
        platformJobExecutor.execute(() -> getTicketJob.execute(ticketId), CallBackOn.MAIN_THREAD,
                getTicketJobListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the listener registered in onResume, so each execute is paired with one
        // unregister.
        platformJobExecutor.unregisterListener(getTicketJobListener);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TICKET_ID, ticketId);
        outState.putBoolean(KEY_TICKET_INFO_TAB_ACTIVE, ticketInfoTabActive);
    }
}
