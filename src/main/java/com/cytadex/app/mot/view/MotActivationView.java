package com.cytadex.app.mot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.app.mot.model.MotActivation;
import com.passportparking.mobile.transit.jta.R;

/**
 * The card of one MOT activation: its title, its agency and whom it was made for (the passenger's
 * name, else the profile's), a line left out when the activation does not say it; for activations
 * made together, how many there are.
 */
public class MotActivationView extends LinearLayout {

    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView agencyView;
    @NonNull
    private final TextView passengerView;
    @NonNull
    private final TextView countView;

    public MotActivationView(@NonNull Context context) {
        this(context, null);
    }

    public MotActivationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        agencyView = new TextView(context);
        passengerView = new TextView(context);
        addView(titleView);
        addView(agencyView);
        countView = new TextView(context);
        addView(passengerView);
        addView(countView);
        countView.setVisibility(View.GONE);
    }

    public void setActivation(@NonNull MotActivation activation) {
        setLine(titleView, activation.title);
        setLine(agencyView, activation.agencyName);
        setLine(passengerView, activation.passengerName != null ? activation.passengerName : activation.profileName);
        countView.setVisibility(View.GONE);
    }

    /** The card of the first of count activations made together; the count is shown when above one. */
    public void setActivation(@NonNull MotActivation activation, int count) {
        setActivation(activation);
        if (count > 1) {
            setLine(countView, getResources().getQuantityString(R.plurals.mot_activation_count, count, count));
        }
    }

    private static void setLine(@NonNull TextView view, @Nullable String text) {
        view.setText(text);
        view.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }
}
