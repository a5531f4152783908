/*
 * Shows one offer's title above a WondoOfferPaymentMethodFragment. onReady stacks a title view
 * over a fragment_container frame, adds the fragment there, then asks AppDataManager for the
 * offers. When that task completes, it shows the title of the offer whose id came in the "offerId"
 * extra.
 */
package com.cytadex.app.wondo.tickets.offers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import appdata.AppDataManager;
import appdata.OffersResponse;

import com.google.android.gms.tasks.Task;
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.wondo.tickets.model.WondoOffer;
import com.passportparking.mobile.transit.jta.R;

/** Shows the offer whose id the offers list hands in, as the app server lists it, and its payment method. */
public class WondoOfferDetailsActivity extends CytadexAppActivity {

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull String offerId) {
        return new Intent(context, WondoOfferDetailsActivity.class).putExtra("offerId", offerId);
    }

    public TextView titleView;

    @Override
    public void onReady(@Nullable Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        titleView = new TextView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(titleView);
        FrameLayout paymentMethod = new FrameLayout(this);
        // The frame needs this id before the transaction below, which adds the fragment into the
        // view with that id.
        paymentMethod.setId(R.id.fragment_container);
        content.addView(paymentMethod);
        setContentViewWithWindowInsets(content);
        // Only on a first start: after a recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new WondoOfferPaymentMethodFragment()).commit();
        }
        String offerId = getIntent().getStringExtra("offerId");
        // Passing this activity scopes the listener to it, so the listener is removed when the
        // activity stops.
        AppDataManager.getInstance().getOffers().addOnCompleteListener(this, task -> showOffer(task, offerId));
    }

    private void showOffer(@NonNull Task<OffersResponse> task, String offerId) {
        // A failed load leaves the title empty.
        if (!task.isSuccessful()) {
            return;
        }
        for (WondoOffer offer : task.getResult().offers) {
            if (offer.id.equals(offerId)) {
                titleView.setText(offer.title);
            }
        }
    }
}
