/*
 * Inflates or wraps the purchase layout and holds typed references to its date text and its title
 * text. inflate builds the tree from R.layout.fragment_purchase and always passes it to bind. bind
 * checks the date view before the title and throws a NullPointerException naming the first id that
 * comes back null. An instance keeps only the root and the two views.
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

public final class FragmentPurchaseBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView purchaseDateTextView;

    @NonNull
    public final TextView purchaseTitle;

    /**
     * Private so that only bind creates instances, after both lookups have returned non-null
     * views.
     */
    private FragmentPurchaseBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final TextView purchaseDateTextView,
            @NonNull final TextView purchaseTitle) {
        this.rootView = rootView;
        this.purchaseDateTextView = purchaseDateTextView;
        this.purchaseTitle = purchaseTitle;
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
    public static FragmentPurchaseBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot is false, so parent supplies layout params without the view being attached.
        // Attaching, if requested, is the next step.
        final View root = inflater.inflate(R.layout.fragment_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPurchaseBinding bind(@NonNull final View rootView) {
        // Each lookup stores its id first so the error below can name the missing view.
        int id;
        // A break skips the return and leaves id at the failed lookup. For example, if the first
        // view is missing, id is R.id.purchaseDateTextView and purchaseTitle is never searched
        // for.
        missingId: {
            id = R.id.purchaseDateTextView;
            final TextView purchaseDateTextView = FullTransitStopRepository.findViewById(id, rootView);
            if (purchaseDateTextView == null) {
                break missingId;
            }

            id = R.id.purchaseTitle;
            final TextView purchaseTitle = FullTransitStopRepository.findViewById(id, rootView);
            if (purchaseTitle == null) {
                break missingId;
            }

            // The LinearLayout cast runs after both lookups, so a wrong root type raises
            // ClassCastException rather than the missing-view error.
            return new FragmentPurchaseBinding((LinearLayout) rootView, purchaseDateTextView, purchaseTitle);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
