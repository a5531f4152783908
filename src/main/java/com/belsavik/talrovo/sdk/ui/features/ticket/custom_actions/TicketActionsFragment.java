/*
 * The dialog gets its presenter from the base class in onCreate. When the view is built, it asks
 * the presenter for the ticket's actions and keeps that list, so a tapped row position maps back
 * to the same action. The arguments from create carry the SDK identifier and the ticket id, and
 * getTicketId reads the id again on each use.
 */
package com.belsavik.talrovo.sdk.ui.features.ticket.custom_actions;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsavik.talrovo.sdk.AndroidTalroVoSdk;
import com.belsavik.talrovo.sdk.databinding.FragmentActionsBinding;
import com.belsavik.talrovo.sdk.jobs.ticket.get.TicketSummaryBuilderException;
import com.belsavik.talrovo.sdk.ui.base.fragments.BaseFragment;
import com.belsavik.talrovo.sdk.ui.base.fragments.BasePresentedDialogFragment;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.TicketAction;

import java.util.List;

/**
 * Lists the actions that the ticket actions provider of the ticket screen configuration gives for
 * a ticket; tapping one runs its listener and closes the dialog.
 */
public class TicketActionsFragment
        extends BasePresentedDialogFragment<TicketActionsFragment, TicketActionsPresenter>
        implements TicketActionsListListener {

    private static final String KEY_TICKET_ID = "KEY_TICKET_ID";

    private List<TicketAction> ticketActions;

    /**
     * The framework recreates fragments through this no-argument constructor, so the presenter
     * factory class is fixed here and everything else comes from the arguments.
     */
    public TicketActionsFragment() {
        super(TicketActionsPresenter.Factory.class);
    }

    public static TicketActionsFragment create(@NonNull final AndroidTalroVoSdk talroVoSdk,
                                               @NonNull final String ticketId) {
        final Bundle arguments = BaseFragment.createBundle(talroVoSdk);
        arguments.putString(KEY_TICKET_ID, ticketId);
        final TicketActionsFragment fragment = new TicketActionsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private String getTicketId() {
        // requireArguments throws IllegalStateException when no arguments were set, so the
        // fragment has to be made with create.
        return requireArguments().getString(KEY_TICKET_ID);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final FragmentActionsBinding binding = FragmentActionsBinding.inflate(inflater, container, false);
        // onCreateView runs after onCreate, where the presenter is built, so the presenter is
        // ready here.
        ticketActions = getPresenter().getActions(getTicketId());
        final RecyclerView actionsList = new RecyclerView(inflater.getContext());
        actionsList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        actionsList.setAdapter(new TicketActionsListAdapter(ticketActions, this));
        // The list is built in code and placed inside the frosted scroll view; it is not returned
        // as the root view itself.
        binding.frostedScrollView.addScrollSubview(actionsList);
        return binding.getRoot();
    }

    @Override
    public void onTicketClicked(final int position) {
        try {
            getPresenter().performActionForTicketId(ticketActions.get(position), getTicketId());
        } catch (TicketSummaryBuilderException e) {
            // The action is not run for a ticket whose summary cannot be built.
            Log.e(TicketActionsFragment.class.getSimpleName(), "Could not build ticket summary", e);
        }
        // The dialog is dismissed whether or not the action ran, including after a summary
        // failure.
        dismiss();
    }
}
