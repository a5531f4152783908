package com.cytadex.app.ridesharing.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.app.CytadexAppActivity;

/**
 * The ride sharing registration, opened for a purchase (such as a redeemed reward's) with the
 * purchase's details and where it was opened from; it shows the purchase it completes.
 */
public class RideSharingRegistrationActivity extends CytadexAppActivity {

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull RideSharingRegistrationType type, @Nullable String purchaseInfo, @NonNull String source) {
        return new Intent(context, RideSharingRegistrationActivity.class)
                .putExtra("type", type)
                .putExtra("purchaseInfo", purchaseInfo)
                .putExtra("source", source);
    }

    @Override
    public void onReady(@Nullable Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("purchaseInfo"));
        setContentViewWithWindowInsets(view);
    }
}
