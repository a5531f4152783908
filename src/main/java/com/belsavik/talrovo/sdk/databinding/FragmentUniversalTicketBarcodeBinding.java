/*
 * Inflates or wraps the universal ticket barcode layout. It holds typed references to two barcode
 * buttons, their container and divider, a fragment container and two image views. inflate builds
 * the tree from R.layout.fragment_universal_ticket_barcode and passes it to bind. bind looks up
 * all seven views in field order and throws a NullPointerException naming the first id that comes
 * back null. barcodeFragmentContainer is only referenced here; the binding adds no fragment to it.
 */
package com.belsavik.talrovo.sdk.databinding;

import ab.FullTransitStopRepository;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.R;

public final class FragmentUniversalTicketBarcodeBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout barcodeButtonsContainer;

    /**
     * The divider is typed as a plain View, so the layout can use any view class for it.
     */
    @NonNull
    public final View barcodeButtonsDivider;

    @NonNull
    public final FragmentContainerView barcodeFragmentContainer;

    @NonNull
    public final Button primaryBarcodeButton;

    @NonNull
    public final Button secondaryBarcodeButton;

    /**
     * Both image views are looked up separately and both are required, so a layout with only one
     * of them fails in bind.
     */
    @NonNull
    public final ImageView selectedForValidationImageView1;

    @NonNull
    public final ImageView selectedForValidationImageView2;

    /**
     * Private so that only bind creates instances, after all seven lookups succeed.
     */
    private FragmentUniversalTicketBarcodeBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final LinearLayout barcodeButtonsContainer,
            @NonNull final View barcodeButtonsDivider,
            @NonNull final FragmentContainerView barcodeFragmentContainer,
            @NonNull final Button primaryBarcodeButton,
            @NonNull final Button secondaryBarcodeButton,
            @NonNull final ImageView selectedForValidationImageView1,
            @NonNull final ImageView selectedForValidationImageView2) {
        this.rootView = rootView;
        this.barcodeButtonsContainer = barcodeButtonsContainer;
        this.barcodeButtonsDivider = barcodeButtonsDivider;
        this.barcodeFragmentContainer = barcodeFragmentContainer;
        this.primaryBarcodeButton = primaryBarcodeButton;
        this.secondaryBarcodeButton = secondaryBarcodeButton;
        this.selectedForValidationImageView1 = selectedForValidationImageView1;
        this.selectedForValidationImageView2 = selectedForValidationImageView2;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only while attachToParent is false, since the true branch calls
     * parent.addView.
     */
    @NonNull
    public static FragmentUniversalTicketBarcodeBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot is false, so parent provides layout params. The view is attached below only
        // when that is requested.
        final View root = inflater.inflate(R.layout.fragment_universal_ticket_barcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUniversalTicketBarcodeBinding bind(@NonNull final View rootView) {
        // Each lookup stores its id first so the error below can name the missing view.
        int id;
        // A break jumps to the throw with id still set to the failed lookup. For example, if
        // primaryBarcodeButton is missing, the container, divider and fragment container have been
        // found, id is R.id.primaryBarcodeButton, and the last two lookups are skipped.
        missingId: {
            id = R.id.barcodeButtonsContainer;
            final LinearLayout barcodeButtonsContainer = FullTransitStopRepository.findViewById(id, rootView);
            if (barcodeButtonsContainer == null) {
                break missingId;
            }

            id = R.id.barcodeButtonsDivider;
            final View barcodeButtonsDivider = FullTransitStopRepository.findViewById(id, rootView);
            if (barcodeButtonsDivider == null) {
                break missingId;
            }

            id = R.id.barcodeFragmentContainer;
            final FragmentContainerView barcodeFragmentContainer = FullTransitStopRepository.findViewById(id, rootView);
            if (barcodeFragmentContainer == null) {
                break missingId;
            }

            id = R.id.primaryBarcodeButton;
            final Button primaryBarcodeButton = FullTransitStopRepository.findViewById(id, rootView);
            if (primaryBarcodeButton == null) {
                break missingId;
            }

            id = R.id.secondaryBarcodeButton;
            final Button secondaryBarcodeButton = FullTransitStopRepository.findViewById(id, rootView);
            if (secondaryBarcodeButton == null) {
                break missingId;
            }

            id = R.id.selectedForValidationImageView1;
            final ImageView selectedForValidationImageView1 = FullTransitStopRepository.findViewById(id, rootView);
            if (selectedForValidationImageView1 == null) {
                break missingId;
            }

            id = R.id.selectedForValidationImageView2;
            final ImageView selectedForValidationImageView2 = FullTransitStopRepository.findViewById(id, rootView);
            if (selectedForValidationImageView2 == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after every lookup passes. A root of another type
            // gives ClassCastException instead of the missing-view message.
            return new FragmentUniversalTicketBarcodeBinding((LinearLayout) rootView, barcodeButtonsContainer,
                    barcodeButtonsDivider, barcodeFragmentContainer, primaryBarcodeButton, secondaryBarcodeButton,
                    selectedForValidationImageView1, selectedForValidationImageView2);
        }
        // getResourceName turns the numeric id into a readable resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
