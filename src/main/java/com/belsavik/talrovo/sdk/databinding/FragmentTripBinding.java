/*
 * Inflates or wraps the trip layout and holds typed references to nine views in three groups:
 * destination, origin and product. Each group has a layout and text views, and the destination and
 * origin groups also have an icon. inflate builds the tree from R.layout.fragment_trip and always
 * finishes in bind, which can also be called on an existing view. bind looks the views up in the
 * order destination, origin, product and stops at the first null. As a result, only the first
 * missing id is reported even when several are absent. The binding stores the references it was
 * given and nothing else.
 */
package com.belsavik.talrovo.sdk.databinding;

import ab.FullTransitStopRepository;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.R;

public final class FragmentTripBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * These are the destination group's icon, layout and name text. The origin fields below follow
     * the same pattern.
     */
    @NonNull
    public final AppCompatImageView destinationIconImageView;

    @NonNull
    public final LinearLayout destinationLayout;

    @NonNull
    public final TextView destinationNameTextView;

    @NonNull
    public final AppCompatImageView originIconImageView;

    @NonNull
    public final LinearLayout originLayout;

    @NonNull
    public final TextView originNameTextView;

    /**
     * These are the product group's layout, name text and price text. The binding only holds these
     * views and sets no text on them.
     */
    @NonNull
    public final LinearLayout productLayout;

    @NonNull
    public final TextView productNameTextView;

    @NonNull
    public final TextView productPriceTextView;

    /**
     * Private so that only bind creates instances, after all nine lookups have passed. The
     * parameters follow the field order.
     */
    private FragmentTripBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final AppCompatImageView destinationIconImageView,
            @NonNull final LinearLayout destinationLayout,
            @NonNull final TextView destinationNameTextView,
            @NonNull final AppCompatImageView originIconImageView,
            @NonNull final LinearLayout originLayout,
            @NonNull final TextView originNameTextView,
            @NonNull final LinearLayout productLayout,
            @NonNull final TextView productNameTextView,
            @NonNull final TextView productPriceTextView) {
        this.rootView = rootView;
        this.destinationIconImageView = destinationIconImageView;
        this.destinationLayout = destinationLayout;
        this.destinationNameTextView = destinationNameTextView;
        this.originIconImageView = originIconImageView;
        this.originLayout = originLayout;
        this.originNameTextView = originNameTextView;
        this.productLayout = productLayout;
        this.productNameTextView = productNameTextView;
        this.productPriceTextView = productPriceTextView;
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
    public static FragmentTripBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot is false, so parent supplies layout params without the view being attached.
        // Attaching is a separate step below.
        final View root = inflater.inflate(R.layout.fragment_trip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Running bind right after inflation means a layout missing any of the nine ids fails
        // immediately, before the caller gets a binding.
        return bind(root);
    }

    @NonNull
    public static FragmentTripBinding bind(@NonNull final View rootView) {
        // Each lookup stores its id first so the error below can name the missing view.
        int id;
        // Any break leaves this block with id set to the lookup that failed and falls through to
        // the throw. For example, if originLayout is missing, the three destination views and
        // originIconImageView have already been found. id is then R.id.originLayout, and the four
        // later lookups never run.
        missingId: {
            id = R.id.destinationIconImageView;
            final AppCompatImageView destinationIconImageView = FullTransitStopRepository.findViewById(id, rootView);
            if (destinationIconImageView == null) {
                break missingId;
            }

            id = R.id.destinationLayout;
            final LinearLayout destinationLayout = FullTransitStopRepository.findViewById(id, rootView);
            if (destinationLayout == null) {
                break missingId;
            }

            id = R.id.destinationNameTextView;
            final TextView destinationNameTextView = FullTransitStopRepository.findViewById(id, rootView);
            if (destinationNameTextView == null) {
                break missingId;
            }

            id = R.id.originIconImageView;
            final AppCompatImageView originIconImageView = FullTransitStopRepository.findViewById(id, rootView);
            if (originIconImageView == null) {
                break missingId;
            }

            id = R.id.originLayout;
            final LinearLayout originLayout = FullTransitStopRepository.findViewById(id, rootView);
            if (originLayout == null) {
                break missingId;
            }

            id = R.id.originNameTextView;
            final TextView originNameTextView = FullTransitStopRepository.findViewById(id, rootView);
            if (originNameTextView == null) {
                break missingId;
            }

            id = R.id.productLayout;
            final LinearLayout productLayout = FullTransitStopRepository.findViewById(id, rootView);
            if (productLayout == null) {
                break missingId;
            }

            id = R.id.productNameTextView;
            final TextView productNameTextView = FullTransitStopRepository.findViewById(id, rootView);
            if (productNameTextView == null) {
                break missingId;
            }

            id = R.id.productPriceTextView;
            final TextView productPriceTextView = FullTransitStopRepository.findViewById(id, rootView);
            if (productPriceTextView == null) {
                break missingId;
            }

            // This return is reached only when all nine views were found. The LinearLayout cast of
            // rootView throws ClassCastException if the root has another type.
            return new FragmentTripBinding((LinearLayout) rootView, destinationIconImageView, destinationLayout,
                    destinationNameTextView, originIconImageView, originLayout, originNameTextView, productLayout,
                    productNameTextView, productPriceTextView);
        }
        // getResourceName converts the stored numeric id into its resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
