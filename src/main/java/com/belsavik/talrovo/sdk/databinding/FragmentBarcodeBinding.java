/*
 * Inflates or wraps the barcode layout and holds typed references to its error text, barcode image
 * and progress spinner. inflate builds the view tree from R.layout.fragment_barcode and always
 * finishes by calling bind. bind can also be called on a view that already exists. bind looks up
 * each child by id in a fixed order and stops at the first lookup that returns null, throwing a
 * NullPointerException that names that id. Once built, the binding keeps only the views it was
 * given and has no other state.
 */
package com.belsavik.talrovo.sdk.databinding;

import ab.FullTransitStopRepository;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.R;

public final class FragmentBarcodeBinding {
    /**
     * The layout's root, as returned by the inflater or passed to bind. It is private and is
     * exposed only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView barcodeErrorTextView;

    @NonNull
    public final ImageView barcodeImageView;

    @NonNull
    public final ProgressBar barcodeProgressSpinner;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null.
     */
    private FragmentBarcodeBinding(
            @NonNull final FrameLayout rootView,
            @NonNull final TextView barcodeErrorTextView,
            @NonNull final ImageView barcodeImageView,
            @NonNull final ProgressBar barcodeProgressSpinner) {
        this.rootView = rootView;
        this.barcodeErrorTextView = barcodeErrorTextView;
        this.barcodeImageView = barcodeImageView;
        this.barcodeProgressSpinner = barcodeProgressSpinner;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only while attachToParent is false, because the true branch calls
     * parent.addView.
     */
    @NonNull
    public static FragmentBarcodeBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot is false, so the inflater only takes layout params from parent and does not
        // attach the view. Attaching, if requested, happens on the next line.
        final View root = inflater.inflate(R.layout.fragment_barcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs straight after inflation, so a layout missing any required id fails here,
        // before the caller gets a binding.
        return bind(root);
    }

    @NonNull
    public static FragmentBarcodeBinding bind(@NonNull final View rootView) {
        // Each lookup stores its id first so the error below can name the missing view.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw, with
        // id still holding the lookup that failed. For example, if the image view comes back null,
        // id is R.id.barcodeImageView and the spinner is never looked up.
        missingId: {
            id = R.id.barcodeErrorTextView;
            final TextView barcodeErrorTextView = FullTransitStopRepository.findViewById(id, rootView);
            if (barcodeErrorTextView == null) {
                break missingId;
            }

            id = R.id.barcodeImageView;
            final ImageView barcodeImageView = FullTransitStopRepository.findViewById(id, rootView);
            if (barcodeImageView == null) {
                break missingId;
            }

            id = R.id.barcodeProgressSpinner;
            final ProgressBar barcodeProgressSpinner = FullTransitStopRepository.findViewById(id, rootView);
            if (barcodeProgressSpinner == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed. A root that is not a FrameLayout
            // throws ClassCastException here instead of the missing-view error.
            return new FragmentBarcodeBinding((FrameLayout) rootView, barcodeErrorTextView, barcodeImageView,
                    barcodeProgressSpinner);
        }
        // This line is reached only through a break. getResourceName turns the numeric id into its
        // resource name so the message is readable.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
