/*
 * Binds the views of the fragment_universal_ticket_face layout to typed fields. inflate builds the
 * layout and passes its root to bind. bind finds the progress spinner and the web view by id. It
 * then wraps them with the root, which also serves as the web view container.
 */
package com.belsavik.talrovo.sdk.databinding;

import ab.FullTransitStopRepository;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.R;

public final class FragmentUniversalTicketFaceBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar ticketFaceProgressSpinner;

    @NonNull
    public final WebView ticketFaceWebView;

    /**
     * This is the same object as rootView. bind passes the root for both, so this field has no
     * lookup by id of its own.
     */
    @NonNull
    public final RelativeLayout ticketFaceWebViewContainer;

    private FragmentUniversalTicketFaceBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ProgressBar ticketFaceProgressSpinner,
        @NonNull WebView ticketFaceWebView,
        @NonNull RelativeLayout ticketFaceWebViewContainer) {
        this.rootView = rootView;
        this.ticketFaceProgressSpinner = ticketFaceProgressSpinner;
        this.ticketFaceWebView = ticketFaceWebView;
        this.ticketFaceWebViewContainer = ticketFaceWebViewContainer;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUniversalTicketFaceBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so it can shape the layout params without
        // the view being added yet. The add happens below only on request, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_universal_ticket_face, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUniversalTicketFaceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first. On a null result, control leaves the labeled block with
        // id naming the view that was missing. For example, a missing web view reports
        // R.id.ticketFaceWebView.
        missingId: {
            id = R.id.ticketFaceProgressSpinner;
            ProgressBar ticketFaceProgressSpinner = (ProgressBar) FullTransitStopRepository.findView(id, rootView);
            if (ticketFaceProgressSpinner != null) {
                id = R.id.ticketFaceWebView;
                WebView ticketFaceWebView = (WebView) FullTransitStopRepository.findView(id, rootView);
                if (ticketFaceWebView != null) {
                    // This cast throws ClassCastException if the layout root is not a
                    // RelativeLayout.
                    RelativeLayout ticketFaceWebViewContainer = (RelativeLayout) rootView;

                    return new FragmentUniversalTicketFaceBinding((RelativeLayout) rootView,
                        ticketFaceProgressSpinner, ticketFaceWebView, ticketFaceWebViewContainer);
                }
            }
        }
        // Reached only after a null lookup. getResourceName turns the numeric id into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
