/*
 * Builds a vertical itinerary view by inflating its layout straight into itself. It keeps the
 * contained transit legs group for adding legs, plus a callback hook and an expanded flag for
 * callers to set.
 */
package com.cytadex.app.itinerary.nogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.passportparking.mobile.transit.jta.R;

public class NoGroupItineraryView extends LinearLayout {

    @NonNull
    public final ViewGroup transitLegsContainer;

    @Nullable
    public Callback2 callback;

    public boolean expanded;

    public NoGroupItineraryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoGroupItineraryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(context);

        // With attachToRoot set to true, the layout's views become children of this LinearLayout
        // instead of sitting in a separate parent.
        inflater.inflate(R.layout.itinerary_ng_itinerary_layout, this, true);

        // The lookup must come after inflation, and it stays null if the layout lacks that id.
        transitLegsContainer = findViewById(R.id.transitLegs);
    }

    public interface Callback2 {
    }
}
