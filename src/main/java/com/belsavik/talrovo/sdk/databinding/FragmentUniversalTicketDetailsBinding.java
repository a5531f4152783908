/*
 * Inflates or wraps the universal ticket details layout. It holds typed references to a back
 * button, a terms button, a dotted line image, a navigation layout and a FrostedScrollView.
 * inflate builds the tree from R.layout.fragment_universal_ticket_details and passes it to bind.
 * bind looks up the five views in field order and throws a NullPointerException naming the first
 * id that comes back null. The binding stores these references and sets up no listeners.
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

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.FrostedScrollView;

public final class FragmentUniversalTicketDetailsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button backButton;

    @NonNull
    public final ImageView dottedLine;

    /**
     * This field is typed as FrostedScrollView from the universalticket components package, not as
     * a platform scroll view.
     */
    @NonNull
    public final FrostedScrollView frostedScrollView;

    @NonNull
    public final RelativeLayout navigationLayout;

    @NonNull
    public final Button termsButton;

    /**
     * Private so that only bind creates instances, after all five lookups have returned views.
     */
    private FragmentUniversalTicketDetailsBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final Button backButton,
            @NonNull final ImageView dottedLine,
            @NonNull final FrostedScrollView frostedScrollView,
            @NonNull final RelativeLayout navigationLayout,
            @NonNull final Button termsButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.dottedLine = dottedLine;
        this.frostedScrollView = frostedScrollView;
        this.navigationLayout = navigationLayout;
        this.termsButton = termsButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only while attachToParent is false, because the true branch calls
     * parent.addView.
     */
    @NonNull
    public static FragmentUniversalTicketDetailsBinding inflate(@NonNull final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false, so parent supplies layout params without the view being attached.
        final View root = inflater.inflate(R.layout.fragment_universal_ticket_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUniversalTicketDetailsBinding bind(@NonNull final View rootView) {
        // Each lookup stores its id first so the error below can name the missing view.
        int id;
        // A break leaves the block with id set to the failed lookup and skips the return. For
        // example, if dottedLine is missing, backButton has been found, id is R.id.dottedLine, and
        // the last three lookups never run.
        missingId: {
            id = R.id.backButton;
            final Button backButton = FullTransitStopRepository.findViewById(id, rootView);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.dottedLine;
            final ImageView dottedLine = FullTransitStopRepository.findViewById(id, rootView);
            if (dottedLine == null) {
                break missingId;
            }

            id = R.id.frostedScrollView;
            final FrostedScrollView frostedScrollView = FullTransitStopRepository.findViewById(id, rootView);
            if (frostedScrollView == null) {
                break missingId;
            }

            id = R.id.navigationLayout;
            final RelativeLayout navigationLayout = FullTransitStopRepository.findViewById(id, rootView);
            if (navigationLayout == null) {
                break missingId;
            }

            id = R.id.termsButton;
            final Button termsButton = FullTransitStopRepository.findViewById(id, rootView);
            if (termsButton == null) {
                break missingId;
            }

            // This return is reached only after all five lookups succeed. Casting a root that is
            // not a LinearLayout throws ClassCastException here.
            return new FragmentUniversalTicketDetailsBinding((LinearLayout) rootView, backButton, dottedLine,
                    frostedScrollView, navigationLayout, termsButton);
        }
        // getResourceName converts the stored id to its resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
