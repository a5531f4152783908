/*
 * Binds the fragment_validity layout to typed fields for its title, expiry date and time-left
 * texts. inflate builds the layout and hands the root to bind. bind finds the three text views by
 * id and wraps them with the root. The root is stored twice, as rootLayout behind getRoot and as
 * the public rootView field.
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

public final class FragmentValidityBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView expiryDateTextView;

    @NonNull
    public final TextView expiryTimeLeftTextView;

    /**
     * This holds the same LinearLayout as rootLayout. bind passes the root for both arguments.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleTextView;

    private FragmentValidityBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull TextView expiryDateTextView,
        @NonNull TextView expiryTimeLeftTextView,
        @NonNull LinearLayout rootView,
        @NonNull TextView titleTextView) {
        this.rootLayout = rootLayout;
        this.expiryDateTextView = expiryDateTextView;
        this.expiryTimeLeftTextView = expiryTimeLeftTextView;
        this.rootView = rootView;
        this.titleTextView = titleTextView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentValidityBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so it can shape the layout params without
        // the view being added yet. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_validity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentValidityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. On a null result, control leaves the labeled
        // block and the error names the view that was missing.
        missingId: {
            id = R.id.expiryDateTextView;
            TextView expiryDateTextView = (TextView) FullTransitStopRepository.findView(id, rootView);
            if (expiryDateTextView != null) {
                id = R.id.expiryTimeLeftTextView;
                TextView expiryTimeLeftTextView = (TextView) FullTransitStopRepository.findView(id, rootView);
                if (expiryTimeLeftTextView != null) {
                    // The root cast comes between the second and third lookups. A non-LinearLayout
                    // root therefore throws ClassCastException before titleTextView is searched.
                    LinearLayout rootLayout = (LinearLayout) rootView;

                    id = R.id.titleTextView;
                    TextView titleTextView = (TextView) FullTransitStopRepository.findView(id, rootView);
                    if (titleTextView != null) {
                        // rootLayout is passed both as the root and as the rootView field.
                        return new FragmentValidityBinding(rootLayout, expiryDateTextView,
                            expiryTimeLeftTextView, rootLayout, titleTextView);
                    }
                }
            }
        }
        // Only reached after a null lookup. The id becomes its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
