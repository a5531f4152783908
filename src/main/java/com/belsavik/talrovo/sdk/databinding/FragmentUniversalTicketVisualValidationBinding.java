/*
 * Binds the fragment_universal_ticket_visual_validation layout, whose root is itself the
 * VisualValidationView. No lookup by id is needed, so getRoot and visualValidationView hold the
 * same object.
 */
package com.belsavik.talrovo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.ui.features.ticket.VisualValidationView;

public final class FragmentUniversalTicketVisualValidationBinding {
    @NonNull
    private final VisualValidationView rootView;

    @NonNull
    public final VisualValidationView visualValidationView;

    private FragmentUniversalTicketVisualValidationBinding(
        @NonNull VisualValidationView rootView,
        @NonNull VisualValidationView visualValidationView) {
        this.rootView = rootView;
        this.visualValidationView = visualValidationView;
    }

    @NonNull
    public VisualValidationView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUniversalTicketVisualValidationBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, because the view is added to it by
        // hand after inflating without attaching.
        View root = inflater.inflate(R.layout.fragment_universal_ticket_visual_validation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUniversalTicketVisualValidationBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException naming rootView, despite the @NonNull
        // annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root itself is the bound view. The cast throws ClassCastException if the layout root
        // is some other view type.
        VisualValidationView visualValidationView = (VisualValidationView) rootView;
        return new FragmentUniversalTicketVisualValidationBinding(
            (VisualValidationView) rootView, visualValidationView);
    }
}
