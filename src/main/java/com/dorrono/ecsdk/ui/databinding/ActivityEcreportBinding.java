/*
 * Binds the activity_ecreport layout: a LinearLayout root with one FrameLayout child found under
 * the ID container. Callers either inflate, which builds the tree and binds it, or bind a tree
 * they already have. Binding throws with the child's resource name if it is absent, so a returned
 * binding never holds a null field.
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

public final class ActivityEcreportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    private ActivityEcreportBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEcreportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEcreportBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passes false so that inflate returns the new root instead of parent. Attaching happens
        // after with addView, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ecreport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEcreportBinding bind(@NonNull View rootView) {
        // Looks for container only under this rootView. The same ID in ActivityEcprofileBinding's
        // layout does not clash, because each lookup is confined to its own tree.
        int id = R.id.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The child has been found at this point. A rootView that is not a LinearLayout fails this
        // cast with ClassCastException.
        return new ActivityEcreportBinding((LinearLayout) rootView, container);
    }
}
