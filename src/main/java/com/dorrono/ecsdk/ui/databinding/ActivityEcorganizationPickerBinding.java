/*
 * Binds the activity_ecorganization_picker layout: a LinearLayout root and one LinearLayout child,
 * org_picker_container. With a single required view, bind needs no labeled block. It looks the
 * child up, throws with the child's resource name if it is absent, and otherwise returns a binding
 * whose two fields are both non-null.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrono.ecsdk.ui.R;

public final class ActivityEcorganizationPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout orgPickerContainer;

    private ActivityEcorganizationPickerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout orgPickerContainer) {
        this.rootView = rootView;
        this.orgPickerContainer = orgPickerContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEcorganizationPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEcorganizationPickerBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passes false so that inflate returns the root itself. Attaching, when asked, is done
        // afterwards with addView on a parent that must then be non-null.
        View root = inflater.inflate(R.layout.activity_ecorganization_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEcorganizationPickerBinding bind(@NonNull View rootView) {
        // The cast to LinearLayout runs before the null check. An absent view gives the
        // missing-view error, while a view of another class gives ClassCastException.
        int id = R.id.org_picker_container;
        LinearLayout orgPickerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (orgPickerContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Reached only when the child was found. rootView must itself be a LinearLayout or this
        // cast throws.
        return new ActivityEcorganizationPickerBinding((LinearLayout) rootView, orgPickerContainer);
    }
}
