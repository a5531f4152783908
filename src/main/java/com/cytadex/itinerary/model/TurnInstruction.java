/*
 * Pairs a Direction with an optional street name and carries it across two channels: an Android
 * Parcel and the app's stream coder. Direction bundles a string and a drawable resource for
 * display. The parcel stores the direction by ordinal and the stream coder uses an EnumValueCoder
 * built over every constant in declaration order, so that order matters to both formats. Value
 * equality covers both fields.
 */
package com.cytadex.itinerary.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.passportparking.mobile.transit.jta.R;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.EnumValueCoder;
import app.serialization.Serializer;

/**
 * One step of walking or riding directions: which way to turn (or head) and onto which street.
 */
public final class TurnInstruction implements Parcelable {

    /** A direction with its spoken name and its icon in the turn instructions list. */
    public enum Direction {
        DEPART(R.string.direction_depart, R.drawable.wdg_depart_16_on_surface_emphasis_medium),
        HARD_LEFT(R.string.direction_hard_left, R.drawable.wdg_hard_left_16_on_surface_emphasis_medium),
        LEFT(R.string.direction_left, R.drawable.wdg_left_16_on_surface_emphasis_medium),
        SLIGHTLY_LEFT(R.string.direction_slightly_left, R.drawable.wdg_slightly_left_16_on_surface_emphasis_medium),
        CONTINUE(R.string.direction_continue, R.drawable.wdg_continue_16_on_surface_emphasis_medium),
        SLIGHTLY_RIGHT(R.string.direction_slightly_right, R.drawable.wdg_slightly_right_16_on_surface_emphasis_medium),
        RIGHT(R.string.direction_right, R.drawable.wdg_right_16_on_surface_emphasis_medium),
        HARD_RIGHT(R.string.direction_hard_right, R.drawable.wdg_hard_right_16_on_surface_emphasis_medium),
        CIRCLE_CLOCKWISE(R.string.direction_circle_clockwise, R.drawable.wdg_circle_clockwise_16_on_surface_emphasis_medium),
        CIRCLE_COUNTERCLOCKWISE(R.string.direction_circle_counter_clockwise, R.drawable.wdg_circle_counterclockwise_16_on_surface_emphasis_medium),
        ELEVATOR(R.string.direction_elevator, R.drawable.wdg_elevator_16_on_surface_emphasis_medium),
        U_TURN_LEFT(R.string.direction_uturn_left, R.drawable.wdg_u_turn_left_16_on_surface_emphasis_medium),
        U_TURN_RIGHT(R.string.direction_uturn_right, R.drawable.wdg_u_turn_right_16_on_surface_emphasis_medium),
        NORTH(R.string.direction_north, R.drawable.wdg_north_16_on_surface_emphasis_medium),
        NORTH_EAST(R.string.direction_northeast, R.drawable.wdg_northeast_16_on_surface_emphasis_medium),
        EAST(R.string.direction_east, R.drawable.wdg_east_16_on_surface_emphasis_medium),
        SOUTH_EAST(R.string.direction_southeast, R.drawable.wdg_south_east_16_on_surface_emphasis_medium),
        SOUTH(R.string.direction_south, R.drawable.wdg_south_16_on_surface_emphasis_medium),
        SOUTH_WEST(R.string.direction_southwest, R.drawable.wdg_southwest_16_on_surface_emphasis_medium),
        WEST(R.string.direction_west, R.drawable.wdg_west_16_on_surface_emphasis_medium),
        NORTH_WEST(R.string.direction_northwest, R.drawable.wdg_northwest_16_on_surface_emphasis_medium);

        /**
         * Resource ids are compiled constants of the app's R class and are not written by either
         * coder; only the constant itself is.
         */
        @StringRes
        private final int resId;

        @DrawableRes
        private final int iconId;

        Direction(@StringRes int resId, @DrawableRes int iconId) {
            this.resId = resId;
            this.iconId = iconId;
        }

        @StringRes
        public int getResId() {
            return resId;
        }

        @DrawableRes
        public int getIconId() {
            return iconId;
        }
    }

    @NonNull
    public final Direction direction;

    @Nullable
    public final String streetName;

    public TurnInstruction(@NonNull Direction direction, @Nullable String streetName) {
        this.direction = direction;
        this.streetName = streetName;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TurnInstruction)) return false;
        TurnInstruction other = (TurnInstruction) o;
        // Street names compare null-safely: two nulls match, and a null never equals a non-null
        // name.
        return direction == other.direction && (streetName == null ? other.streetName == null : streetName.equals(other.streetName));
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with a null street adding 0, so equal instructions
        // hash alike.
        return 31 * direction.hashCode() + (streetName != null ? streetName.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Ordinal first, then street, the order createFromParcel reads them in; Parcel.writeString
        // accepts null, so a missing street travels as null.
        dest.writeInt(direction.ordinal());
        dest.writeString(streetName);
    }

    public static final Creator<TurnInstruction> CREATOR = new Creator<TurnInstruction>() {
        @Override
        public TurnInstruction createFromParcel(Parcel source) {
            // Direction.values()[n] throws ArrayIndexOutOfBoundsException when the parcel holds a
            // number outside the constants; the street is read second by left-to-right argument
            // evaluation.
            return new TurnInstruction(Direction.values()[source.readInt()], source.readString());
        }

        @Override
        public TurnInstruction[] newArray(int size) {
            return new TurnInstruction[size];
        }
    };

    /**
     * Given every constant in declaration order through Direction.values().
     */
    private static final EnumValueCoder<Direction> DIRECTION_CODER = new EnumValueCoder<>(Direction.class, Direction.values());

    public static final Serializer<TurnInstruction> CODER = new Serializer<TurnInstruction>() {
        @Override
        public void write(@NonNull TurnInstruction instruction, DataWriter writer) throws IOException {
            // Direction first, then the nullable street, mirroring read below.
            DIRECTION_CODER.write(instruction.direction, writer);
            writer.writeNullableString(instruction.streetName);
        }

        @Override
        public TurnInstruction read(DataReader reader) throws IOException {
            // The direction is read before the street because arguments evaluate left to right.
            return new TurnInstruction(DIRECTION_CODER.read(reader), reader.readNullableString());
        }
    };
}
