/*
 * Binds the activity_ecprofile layout: a LinearLayout root holding one FrameLayout found under the
 * ID container. inflate builds the tree and calls bind. bind looks up the frame, throws naming it
 * if it is absent, and otherwise returns a binding whose two fields are non-null.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrono.ecsdk.ui.R;

public final class ActivityEcprofileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    private ActivityEcprofileBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEcprofileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEcprofileBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passes false so that the inflated root, not parent, comes back for bind. parent still
        // supplies the type of the LayoutParams.
        View root = inflater.inflate(R.layout.activity_ecprofile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEcprofileBinding bind(@NonNull View rootView) {
        // R.id.container is also the ID looked up by ActivityEcreportBinding. The search is
        // limited to this rootView's subtree, so a view with the same ID in another tree does not
        // match.
        int id = R.id.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Reached only when the frame was found. rootView must be a LinearLayout or this cast
        // throws ClassCastException.
        return new ActivityEcprofileBinding((LinearLayout) rootView, container);
    }
}
