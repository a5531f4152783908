package com.cytadex.itinerary.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.EnumValueCoder;
import app.serialization.Serializer;

/**
 * One step of walking or riding directions: which way to turn (or head) and onto which street.
 */
public final class TurnInstruction {

    public enum Direction {
        DEPART, HARD_LEFT, LEFT, SLIGHTLY_LEFT, CONTINUE, SLIGHTLY_RIGHT, RIGHT, HARD_RIGHT,
        CIRCLE_CLOCKWISE, CIRCLE_COUNTERCLOCKWISE, ELEVATOR, U_TURN_LEFT, U_TURN_RIGHT,
        NORTH, NORTH_EAST, EAST, SOUTH_EAST, SOUTH, SOUTH_WEST, WEST, NORTH_WEST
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
        return direction == other.direction && (streetName == null ? other.streetName == null : streetName.equals(other.streetName));
    }

    @Override
    public int hashCode() {
        return 31 * direction.hashCode() + (streetName != null ? streetName.hashCode() : 0);
    }

    private static final EnumValueCoder<Direction> DIRECTION_CODER = new EnumValueCoder<>(Direction.class, Direction.values());

    public static final Serializer<TurnInstruction> CODER = new Serializer<TurnInstruction>() {
        @Override
        public void write(@NonNull TurnInstruction instruction, DataWriter writer) throws IOException {
            DIRECTION_CODER.write(instruction.direction, writer);
            writer.writeNullableString(instruction.streetName);
        }

        @Override
        public TurnInstruction read(DataReader reader) throws IOException {
            return new TurnInstruction(DIRECTION_CODER.read(reader), reader.readNullableString());
        }
    };
}
