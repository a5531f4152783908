/*
 * Inflates or wraps the universal ticket error layout. It holds typed references to its title
 * text, body text, a dotted line image and a reload button. inflate builds the tree from
 * R.layout.fragment_universal_ticket_error and passes it to bind, and bind also accepts a view
 * inflated elsewhere. The lookups run in the order body, dotted line, reload, title. The first
 * null ends bind with a NullPointerException that names that id.
 */
package com.belsavik.talrovo.sdk.databinding;

import ab.FullTransitStopRepository;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.R;

public final class FragmentUniversalTicketErrorBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bodyTextView;

    /**
     * This field uses R.id.dottedLine, the same id the details binding looks up. Each binding
     * resolves it against its own rootView.
     */
    @NonNull
    public final ImageView dottedLine;

    @NonNull
    public final Button reloadButton;

    @NonNull
    public final TextView titleTextView;

    /**
     * Private so that only bind creates instances, after all four lookups have returned views.
     */
    private FragmentUniversalTicketErrorBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final TextView bodyTextView,
            @NonNull final ImageView dottedLine,
            @NonNull final Button reloadButton,
            @NonNull final TextView titleTextView) {
        this.rootView = rootView;
        this.bodyTextView = bodyTextView;
        this.dottedLine = dottedLine;
        this.reloadButton = reloadButton;
        this.titleTextView = titleTextView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only while attachToParent is false, since the true branch calls
     * parent.addView.
     */
    @NonNull
    public static FragmentUniversalTicketErrorBinding inflate(@NonNull final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false, so parent supplies layout params. Attaching is done below if
        // requested.
        final View root = inflater.inflate(R.layout.fragment_universal_ticket_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUniversalTicketErrorBinding bind(@NonNull final View rootView) {
        // Each lookup stores its id first so the error below can name the missing view.
        int id;
        // A break skips the return with id holding the failed lookup. For example, if reloadButton
        // is missing, id is R.id.reloadButton and titleTextView is never looked up.
        missingId: {
            id = R.id.bodyTextView;
            final TextView bodyTextView = FullTransitStopRepository.findViewById(id, rootView);
            if (bodyTextView == null) {
                break missingId;
            }

            id = R.id.dottedLine;
            final ImageView dottedLine = FullTransitStopRepository.findViewById(id, rootView);
            if (dottedLine == null) {
                break missingId;
            }

            id = R.id.reloadButton;
            final Button reloadButton = FullTransitStopRepository.findViewById(id, rootView);
            if (reloadButton == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            final TextView titleTextView = FullTransitStopRepository.findViewById(id, rootView);
            if (titleTextView == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all four lookups, so a wrong root type raises
            // ClassCastException rather than the missing-view error.
            return new FragmentUniversalTicketErrorBinding((LinearLayout) rootView, bodyTextView, dottedLine,
                    reloadButton, titleTextView);
        }
        // getResourceName converts the stored id to its resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
