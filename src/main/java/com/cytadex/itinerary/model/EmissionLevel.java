/*
 * Pairs a gram count of CO2 with a ColorScheme and codes the pair as an int followed by the
 * ColorScheme's own coded form.
 */
package com.cytadex.itinerary.model;

import androidx.annotation.NonNull;

import com.cytadex.util.ColorScheme;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;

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

    public static final Serializer<EmissionLevel> CODER = new Serializer<EmissionLevel>() {
        @Override
        public void write(@NonNull EmissionLevel level, DataWriter writer) throws IOException {
            writer.writeInt(level.co2);
            ColorScheme.CODER.write(level.color, writer);
        }

        @Override
        public EmissionLevel read(DataReader reader) throws IOException {
            // Arguments are evaluated left to right, so the int is read before the color, matching
            // write.
            return new EmissionLevel(reader.readInt(), ColorScheme.CODER.read(reader));
        }
    };
}
