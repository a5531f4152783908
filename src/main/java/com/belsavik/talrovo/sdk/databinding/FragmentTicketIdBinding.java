/*
 * Inflates or wraps the ticket id layout and holds a typed reference to its single text view.
 * inflate builds the tree from R.layout.fragment_ticket_id and passes it to bind. Because bind
 * needs only one lookup, it checks that lookup directly instead of using a labeled block.
 */
package com.belsavik.talrovo.sdk.databinding;

import ab.FullTransitStopRepository;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.R;

public final class FragmentTicketIdBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ticketIdTextView;

    private FragmentTicketIdBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final TextView ticketIdTextView) {
        this.rootView = rootView;
        this.ticketIdTextView = ticketIdTextView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent works only while attachToParent is false, since the true branch calls
     * parent.addView.
     */
    @NonNull
    public static FragmentTicketIdBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. The view is added below
        // when that is requested.
        final View root = inflater.inflate(R.layout.fragment_ticket_id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTicketIdBinding bind(@NonNull final View rootView) {
        final int id = R.id.ticketIdTextView;
        final TextView ticketIdTextView = FullTransitStopRepository.findViewById(id, rootView);
        // A null result means the layout lacks this id, and the id's resource name goes into the
        // exception message.
        if (ticketIdTextView == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast comes after the lookup, so a root that is not a LinearLayout throws
        // ClassCastException here.
        return new FragmentTicketIdBinding((LinearLayout) rootView, ticketIdTextView);
    }
}
