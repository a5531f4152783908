/*
 * Wraps the activity_ecorganization_select layout, which has no child views to bind, so the
 * binding holds only its LinearLayout root. bind does no lookups: it rejects null and casts.
 * inflate just builds the tree and calls bind.
 */
package com.dorrono.ecsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrono.ecsdk.ui.R;

public final class ActivityEcorganizationSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActivityEcorganizationSelectBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEcorganizationSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEcorganizationSelectBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ecorganization_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEcorganizationSelectBinding bind(@NonNull View rootView) {
        // There is no child lookup here to fail on a null root, and casting null would succeed
        // silently. This explicit check therefore reports a null rootView as a
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-null rootView that is not a LinearLayout fails here with ClassCastException.
        return new ActivityEcorganizationSelectBinding((LinearLayout) rootView);
    }
}
