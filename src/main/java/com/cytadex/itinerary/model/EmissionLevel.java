package com.cytadex.itinerary.model;

import androidx.annotation.NonNull;

import com.cytadex.util.ColorScheme;

/**
 * The CO2 an itinerary emits, in grams, with the color role its level is shown in.
 */
public final class EmissionLevel {

    public final int co2;

    @NonNull
    public final ColorScheme color;

    public EmissionLevel(int co2, @NonNull ColorScheme color) {
        this.co2 = co2;
        this.color = color;
    }
}
