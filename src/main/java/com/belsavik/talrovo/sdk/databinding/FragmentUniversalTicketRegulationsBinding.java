/*
 * Binds the fragment_universal_ticket_regulations layout to typed fields for its back button,
 * dotted line image, navigation layout and FrostedScrollView. inflate builds the layout and passes
 * the root to bind. bind finds the four views by id and wraps them together with the root. A view
 * that cannot be found stops binding with a NullPointerException naming it.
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

public final class FragmentUniversalTicketRegulationsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button backButton;

    @NonNull
    public final ImageView dottedLine;

    @NonNull
    public final RelativeLayout navigationLayout;

    /**
     * The view with this id must be a FrostedScrollView, or the cast in bind fails.
     */
    @NonNull
    public final FrostedScrollView termsScrollView;

    private FragmentUniversalTicketRegulationsBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button backButton,
        @NonNull ImageView dottedLine,
        @NonNull RelativeLayout navigationLayout,
        @NonNull FrostedScrollView termsScrollView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.dottedLine = dottedLine;
        this.navigationLayout = navigationLayout;
        this.termsScrollView = termsScrollView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUniversalTicketRegulationsBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so it can shape the layout params without
        // the view being added yet. The view is added only when attachToParent is true, which then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_universal_ticket_regulations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUniversalTicketRegulationsBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress. When a result is null, control exits
        // the labeled block and the error names that view. For example, a missing navigationLayout
        // reports R.id.navigationLayout, and termsScrollView is never looked up.
        missingId: {
            id = R.id.backButton;
            Button backButton = (Button) FullTransitStopRepository.findView(id, rootView);
            if (backButton != null) {
                id = R.id.dottedLine;
                ImageView dottedLine = (ImageView) FullTransitStopRepository.findView(id, rootView);
                if (dottedLine != null) {
                    id = R.id.navigationLayout;
                    RelativeLayout navigationLayout = (RelativeLayout) FullTransitStopRepository.findView(id, rootView);
                    if (navigationLayout != null) {
                        id = R.id.termsScrollView;
                        FrostedScrollView termsScrollView =
                            (FrostedScrollView) FullTransitStopRepository.findView(id, rootView);
                        if (termsScrollView != null) {
                            // The layout root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            return new FragmentUniversalTicketRegulationsBinding((LinearLayout) rootView, backButton,
                                dottedLine, navigationLayout, termsScrollView);
                        }
                    }
                }
            }
        }
        // Only reached after a lookup returned null. The id becomes its resource name in the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
