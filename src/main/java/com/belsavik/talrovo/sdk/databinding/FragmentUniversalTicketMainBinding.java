/*
 * Binds the fragment_universal_ticket_main layout to typed fields for its two buttons, dotted line
 * image, FrostedScrollView, navigation layout and product name text. inflate builds the layout and
 * hands the root to bind. bind looks up the six views by id in a fixed order and builds the
 * binding only when every lookup succeeds. The first view not found is reported by resource name
 * in a NullPointerException.
 */
package com.belsavik.talrovo.sdk.databinding;

import ab.FullTransitStopRepository;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.FrostedScrollView;

public final class FragmentUniversalTicketMainBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button actionsButton;

    @NonNull
    public final Button detailsButton;

    @NonNull
    public final ImageView dottedLine;

    /**
     * This is typed as the SDK's FrostedScrollView. The view with this id in the layout must be
     * that class, or the cast in bind fails.
     */
    @NonNull
    public final FrostedScrollView frostedScrollView;

    @NonNull
    public final RelativeLayout navigationLayout;

    @NonNull
    public final TextView productNameTextView;

    private FragmentUniversalTicketMainBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button actionsButton,
        @NonNull Button detailsButton,
        @NonNull ImageView dottedLine,
        @NonNull FrostedScrollView frostedScrollView,
        @NonNull RelativeLayout navigationLayout,
        @NonNull TextView productNameTextView) {
        this.rootView = rootView;
        this.actionsButton = actionsButton;
        this.detailsButton = detailsButton;
        this.dottedLine = dottedLine;
        this.frostedScrollView = frostedScrollView;
        this.navigationLayout = navigationLayout;
        this.productNameTextView = productNameTextView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUniversalTicketMainBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so it can shape the layout params without
        // the view being added yet. parent must be non-null when attachToParent is true, since
        // addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_universal_ticket_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUniversalTicketMainBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the view about to be searched. A null from
        // FullTransitStopRepository.findView skips every later lookup and falls out of the labeled
        // block with id still naming that view. For example, if actionsButton and detailsButton
        // are found but dottedLine is not, the message names R.id.dottedLine.
        missingId: {
            id = R.id.actionsButton;
            Button actionsButton = (Button) FullTransitStopRepository.findView(id, rootView);
            if (actionsButton != null) {
                id = R.id.detailsButton;
                Button detailsButton = (Button) FullTransitStopRepository.findView(id, rootView);
                if (detailsButton != null) {
                    id = R.id.dottedLine;
                    ImageView dottedLine = (ImageView) FullTransitStopRepository.findView(id, rootView);
                    if (dottedLine != null) {
                        id = R.id.frostedScrollView;
                        FrostedScrollView frostedScrollView =
                            (FrostedScrollView) FullTransitStopRepository.findView(id, rootView);
                        if (frostedScrollView != null) {
                            id = R.id.navigationLayout;
                            RelativeLayout navigationLayout =
                                (RelativeLayout) FullTransitStopRepository.findView(id, rootView);
                            if (navigationLayout != null) {
                                id = R.id.productNameTextView;
                                TextView productNameTextView =
                                    (TextView) FullTransitStopRepository.findView(id, rootView);
                                if (productNameTextView != null) {
                                    // This is reached only when all six lookups returned non-null.
                                    // The root cast throws ClassCastException if the layout root
                                    // is not a LinearLayout.
                                    return new FragmentUniversalTicketMainBinding((LinearLayout) rootView, actionsButton,
                                        detailsButton, dottedLine, frostedScrollView, navigationLayout,
                                        productNameTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a failed lookup. It converts the last id tried into its resource name
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
