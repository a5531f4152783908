/*
 * Inflates or wraps the payment card info layout and holds typed references to its card icon, its
 * card info text and the layout that contains them. inflate builds the tree from
 * R.layout.fragment_payment_card_info and hands it to bind. bind may also be called directly on an
 * existing view. Only the icon and the text are looked up by id. paymentDetailsLayout is not
 * searched for but taken from the root, so rootView and paymentDetailsLayout hold the same object.
 */
package com.belsavik.talrovo.sdk.databinding;

import ab.FullTransitStopRepository;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.R;

public final class FragmentPaymentCardInfoBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cardIconImageView;

    @NonNull
    public final TextView cardInfoTextView;

    /**
     * This is the same object as rootView, so a change made through either field affects one view.
     */
    @NonNull
    public final LinearLayout paymentDetailsLayout;

    /**
     * Private so that instances come only from bind, after both lookups have passed.
     */
    private FragmentPaymentCardInfoBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final ImageView cardIconImageView,
            @NonNull final TextView cardInfoTextView,
            @NonNull final LinearLayout paymentDetailsLayout) {
        this.rootView = rootView;
        this.cardIconImageView = cardIconImageView;
        this.cardInfoTextView = cardInfoTextView;
        this.paymentDetailsLayout = paymentDetailsLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent works only while attachToParent is false, since the true branch calls
     * parent.addView.
     */
    @NonNull
    public static FragmentPaymentCardInfoBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot is false, so the inflater only takes layout params from parent. Attaching
        // is done separately below.
        final View root = inflater.inflate(R.layout.fragment_payment_card_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentCardInfoBinding bind(@NonNull final View rootView) {
        // Each lookup stores its id first so the error below can name the missing view.
        int id;
        // A break carries the failed id to the throw below. If cardIconImageView is missing,
        // cardInfoTextView is never looked up and the message names R.id.cardIconImageView.
        missingId: {
            id = R.id.cardIconImageView;
            final ImageView cardIconImageView = FullTransitStopRepository.findViewById(id, rootView);
            if (cardIconImageView == null) {
                break missingId;
            }

            id = R.id.cardInfoTextView;
            final TextView cardInfoTextView = FullTransitStopRepository.findViewById(id, rootView);
            if (cardInfoTextView == null) {
                break missingId;
            }

            // The root layout is itself the payment details layout.
            final LinearLayout paymentDetailsLayout = (LinearLayout) rootView;

            // Both casts of rootView to LinearLayout throw ClassCastException if the root has
            // another type. They run only after the two lookups succeed.
            return new FragmentPaymentCardInfoBinding((LinearLayout) rootView, cardIconImageView, cardInfoTextView,
                    paymentDetailsLayout);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
