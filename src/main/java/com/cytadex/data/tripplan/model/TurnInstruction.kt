package com.cytadex.data.tripplan.model

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.ObjectCoder
import serialization.Reader

/**
 * One walking or riding step of a stored leg: where to turn, and onto which street when known.
 */
data class TurnInstruction(val instruction: Direction, val streetName: String?) {

    enum class Direction {
        DEPART, HARD_LEFT, LEFT, SLIGHTLY_LEFT, CONTINUE, SLIGHTLY_RIGHT, RIGHT, HARD_RIGHT,
        CIRCLE_CLOCKWISE, CIRCLE_COUNTERCLOCKWISE, ELEVATOR, U_TURN_LEFT, U_TURN_RIGHT,
        NORTH, NORTH_EAST, EAST, SOUTH_EAST, SOUTH, SOUTH_WEST, WEST, NORTH_WEST;

        companion object {
            @JvmField
            val Coder = ObjectCoder(Direction::class.java, *values())
        }
    }

    /** The direction, then the street name or its absence. */
    object CODER : AbstractCoder<TurnInstruction>(0, TurnInstruction::class.java) {
        override fun write(obj: TurnInstruction, out: DataOutput) {
            Direction.Coder.write(obj.instruction, out)
            out.writeNullableString(obj.streetName)
        }

        override fun read(source: Reader, version: Int): TurnInstruction =
            TurnInstruction(Direction.Coder.read(source), source.readNullableString())
    }

    companion object {
        @JvmField
        val SERIALIZER = CODER
    }
}
