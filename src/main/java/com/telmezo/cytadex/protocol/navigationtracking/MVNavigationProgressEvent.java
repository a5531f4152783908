/*
 * Holds one record of sixteen numbered fields (eleven ints, four doubles and one arrivalState
 * value) and moves it to and from Thrift protocols. read and write look up a factory in SCHEMES by
 * the protocol's scheme class. StandardScheme emits tagged fields, while TupleScheme emits a
 * 16-bit presence mask followed by only the present values. Presence of each primitive is one bit
 * of __isset_bitfield, and arrivalState counts as present when it is non-null. The constructors,
 * both readers and the setXIsSet methods set those bits, and compareTo, hashCode, toString and
 * both writers read them. Java serialization reuses read and write over a compact protocol.
 */
package com.telmezo.cytadex.protocol.navigationtracking;

import org.apache.thrift.EncodingUtils;

import hashing.HashCodeBuilder;

import hashing.HashCodeBuilders;

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import tostring.IntFieldAppender;


import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Comparable is used raw, so compareTo receives Object and casts it itself. Serializable is served
 * by the private readObject and writeObject below rather than by default field serialization.
 */
public class MVNavigationProgressEvent implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Each descriptor carries the name, Thrift wire type and field id that StandardScheme.write
     * hands to writeFieldBegin. Type 8 is Thrift's I32. Ids 1 to 16 must stay in step with the
     * cases in StandardScheme.read and with _Fields.
     */
    public static final TField LEG_INDEX_FIELD_DESC = new TField("legIndex", (byte)8, (short)1);
    public static final TField PATH_INDEX_FIELD_DESC = new TField("pathIndex", (byte)8, (short)2);
    /**
     * arrivalState is sent as an I32 holding the value's getValue() result, not as a name.
     */
    public static final TField ARRIVAL_STATE_FIELD_DESC = new TField("arrivalState", (byte)8, (short)3);
    /**
     * Type 4 is Thrift's DOUBLE; the four double fields use it and the other twelve use I32.
     */
    public static final TField DISTANCE_PROGRESS_FIELD_DESC = new TField("distanceProgress", (byte)4, (short)4);
    public static final TField TIME_PROGRESS_FIELD_DESC = new TField("timeProgress", (byte)4, (short)5);
    public static final TField DIST_TO_DEST_FIELD_DESC = new TField("distToDest", (byte)8, (short)6);
    public static final TField STOPS_TO_DEST_FIELD_DESC = new TField("stopsToDest", (byte)8, (short)7);
    public static final TField TIME_TO_DEST_FIELD_DESC = new TField("timeToDest", (byte)8, (short)8);
    public static final TField NEXT_STOP_INDEX_FIELD_DESC = new TField("nextStopIndex", (byte)8, (short)9);
    public static final TField DISTANCE_TO_NEXT_STOP_FIELD_DESC = new TField("distanceToNextStop", (byte)8, (short)10);
    public static final TField DISTANCE_PROGRESS_TO_NEXT_STOP_FIELD_DESC = new TField("distanceProgressToNextStop", (byte)4, (short)11);
    public static final TField TIME_TO_NEXT_STOP_FIELD_DESC = new TField("timeToNextStop", (byte)8, (short)12);
    public static final TField TIME_PROGRESS_TO_NEXT_STOP_FIELD_DESC = new TField("timeProgressToNextStop", (byte)4, (short)13);
    public static final TField EXPIRATION_FROM_ETA_SECONDS_FIELD_DESC = new TField("expirationFromEtaSeconds", (byte)8, (short)14);
    public static final TField DISTANCE_TO_END_FIELD_DESC = new TField("distanceToEnd", (byte)8, (short)15);
    public static final TField TIME_TO_END_FIELD_DESC = new TField("timeToEnd", (byte)8, (short)16);
    /**
     * Filled once in the static block, keyed by scheme class. read and write cast the looked-up
     * value to SchemeFactory, so a protocol whose getScheme() returns an unregistered class gets
     * null there and fails with a NullPointerException.
     */
    public static final HashMap SCHEMES = new HashMap<>();
    /**
     * The public fields can be assigned directly, but that does not set the matching isset bit.
     * The tuple writer and compareTo keep treating such a value as absent until the matching
     * setXIsSet method is called.
     */
    public int legIndex;
    public int pathIndex;
    /**
     * arrivalState has no isset bit; null means absent to every presence check in this class.
     */
    public MVArrivalState arrivalState;
    public double distanceProgress;
    public double timeProgress;
    public int distToDest;
    public int stopsToDest;
    public int timeToDest;
    public int nextStopIndex;
    public int distanceToNextStop;
    public double distanceProgressToNextStop;
    public int timeToNextStop;
    public double timeProgressToNextStop;
    public int expirationFromEtaSeconds;
    public int distanceToEnd;
    public int timeToEnd;
    /**
     * Bits 0 to 14 mark presence of the fifteen primitive fields in declaration order, skipping
     * arrivalState. Bit 0 is legIndex, bit 1 is pathIndex, bit 2 is distanceProgress and so on up
     * to bit 14 for timeToEnd, leaving the top bit of the short unused.
     */
    private short __isset_bitfield = 0;
    /**
     * Lists timeToEnd alone, the same field that META_DATA gives requirement code 2.
     */
    private _Fields[] optionals = new _Fields[]{_Fields.TIME_TO_END};
    /**
     * Assigned in the static block as an unmodifiable view, so callers can read field metadata but
     * cannot alter it.
     */
    public static final Map<_Fields, FieldMetaData> META_DATA;

    /**
     * Java serialization calls this in place of default field reading. The state is decoded with a
     * compact protocol, whose scheme class resolves in SCHEMES to the StandardScheme.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Deserialization bypasses the constructors, so the isset bits are cleared here.
            this.__isset_bitfield = 0;
            // Fields absent from the stream keep their Java defaults, because the reader only
            // assigns fields it finds.
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        }
        catch (TException te) {
            // The Thrift failure becomes the cause of an IOException, the only checked exception
            // readObject may throw besides ClassNotFoundException.
            throw new IOException(te);
        }
    }

    /**
     * Goes through the StandardScheme, which writes every primitive regardless of its bit, while
     * the reader sets a bit for each field it sees. After a round trip through Java serialization,
     * bits 0 to 13 are therefore all set, and timeToEnd is set only if it was set before.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // The compact protocol writes straight into the object stream through
            // TIOStreamTransport, with no framing of its own.
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        }
        catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Leaves every bit clear, arrivalState null and all numbers zero. StandardScheme still writes
     * the fourteen non-optional primitives as zeros, while TupleScheme writes only an all-zero
     * 16-bit mask.
     */
    public MVNavigationProgressEvent() {
    }

    /**
     * Takes every field except timeToEnd, which stays unset and is therefore left out by both
     * writers until it is assigned and setTimeToEndIsSet is called. Each primitive gets its bit
     * set. Passing null for arrivalState leaves that field absent.
     */
    public MVNavigationProgressEvent(int legIndex, int pathIndex, MVArrivalState arrivalState, double distanceProgress, double timeProgress, int distToDest, int stopsToDest, int timeToDest, int nextStopIndex, int distanceToNextStop, double distanceProgressToNextStop, int timeToNextStop, double timeProgressToNextStop, int expirationFromEtaSeconds, int distanceToEnd) {
        this();
        this.legIndex = legIndex;
        this.setLegIndexIsSet();
        this.pathIndex = pathIndex;
        this.setPathIndexIsSet();
        this.arrivalState = arrivalState;
        this.distanceProgress = distanceProgress;
        this.setDistanceProgressIsSet();
        this.timeProgress = timeProgress;
        this.setTimeProgressIsSet();
        this.distToDest = distToDest;
        this.setDistToDestIsSet();
        this.stopsToDest = stopsToDest;
        this.setStopsToDestIsSet();
        this.timeToDest = timeToDest;
        this.setTimeToDestIsSet();
        this.nextStopIndex = nextStopIndex;
        this.setNextStopIndexIsSet();
        this.distanceToNextStop = distanceToNextStop;
        this.setDistanceToNextStopIsSet();
        this.distanceProgressToNextStop = distanceProgressToNextStop;
        this.setDistanceProgressToNextStopIsSet();
        this.timeToNextStop = timeToNextStop;
        this.setTimeToNextStopIsSet();
        this.timeProgressToNextStop = timeProgressToNextStop;
        this.setTimeProgressToNextStopIsSet();
        this.expirationFromEtaSeconds = expirationFromEtaSeconds;
        this.setExpirationFromEtaSecondsIsSet();
        this.distanceToEnd = distanceToEnd;
        this.setDistanceToEndIsSet();
    }

    /**
     * Copies the bitfield as a single value, so each primitive's presence matches the source
     * exactly, including bits of fields whose values are zero.
     */
    public MVNavigationProgressEvent(MVNavigationProgressEvent other) {
        this.__isset_bitfield = other.__isset_bitfield;
        this.legIndex = other.legIndex;
        this.pathIndex = other.pathIndex;
        // When the source has no arrivalState, the target keeps its default null, so
        // isSetArrivalState agrees on both objects.
        if (other.isSetArrivalState()) {
            this.arrivalState = other.arrivalState;
        }
        this.distanceProgress = other.distanceProgress;
        this.timeProgress = other.timeProgress;
        this.distToDest = other.distToDest;
        this.stopsToDest = other.stopsToDest;
        this.timeToDest = other.timeToDest;
        this.nextStopIndex = other.nextStopIndex;
        this.distanceToNextStop = other.distanceToNextStop;
        this.distanceProgressToNextStop = other.distanceProgressToNextStop;
        this.timeToNextStop = other.timeToNextStop;
        this.timeProgressToNextStop = other.timeProgressToNextStop;
        this.expirationFromEtaSeconds = other.expirationFromEtaSeconds;
        this.distanceToEnd = other.distanceToEnd;
        // timeToEnd is copied even when unset, so a leftover value carries over but stays
        // invisible to equals, hashCode and the writers until its bit is set.
        this.timeToEnd = other.timeToEnd;
    }

    @Override
    public final TBase deepCopy() {
        // Every field is a primitive or the arrivalState reference, so the constructor copy is all
        // that deepCopy needs; the arrivalState reference itself is shared.
        return new MVNavigationProgressEvent(this);
    }

    public final boolean isSetLegIndex() {
        // EncodingUtils.testBit checks bit 0 of the short, so the answer depends only on the
        // bitfield and never on whether legIndex is zero.
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public final void setLegIndexIsSet() {
        // Only turns the bit on, since every setter here passes true; apart from readObject, no
        // method in this class turns a bit off.
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
    }

    public final boolean isSetPathIndex() {
        // Bit 1 of the bitfield; pathIndex is the second field both on the wire and in this
        // ordering.
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public final void setPathIndexIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, true);
    }

    public final boolean isSetArrivalState() {
        // Unlike the primitives, presence here is just a null check, so assigning null to the
        // public field makes it absent again.
        return this.arrivalState != null;
    }

    public final boolean isSetDistanceProgress() {
        // Bit 2 belongs to distanceProgress because arrivalState takes no bit. From here on each
        // isset bit index is one less than the field's index in the tuple mask.
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public final void setDistanceProgressIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, true);
    }

    public final boolean isSetTimeProgress() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    public final void setTimeProgressIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, true);
    }

    public final boolean isSetDistToDest() {
        // Bit 4 for field id 6; the offset of two comes from zero-based bits plus the skipped
        // arrivalState.
        return EncodingUtils.testBit(this.__isset_bitfield, 4);
    }

    public final void setDistToDestIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, true);
    }

    public final boolean isSetStopsToDest() {
        return EncodingUtils.testBit(this.__isset_bitfield, 5);
    }

    public final void setStopsToDestIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 5, true);
    }

    public final boolean isSetTimeToDest() {
        return EncodingUtils.testBit(this.__isset_bitfield, 6);
    }

    public final void setTimeToDestIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 6, true);
    }

    public final boolean isSetNextStopIndex() {
        return EncodingUtils.testBit(this.__isset_bitfield, 7);
    }

    public final void setNextStopIndexIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 7, true);
    }

    public final boolean isSetDistanceToNextStop() {
        // Bit 8 for field id 10, the same id minus two pattern that holds for every field after
        // arrivalState.
        return EncodingUtils.testBit(this.__isset_bitfield, 8);
    }

    public final void setDistanceToNextStopIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 8, true);
    }

    public final boolean isSetDistanceProgressToNextStop() {
        return EncodingUtils.testBit(this.__isset_bitfield, 9);
    }

    public final void setDistanceProgressToNextStopIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 9, true);
    }

    public final boolean isSetTimeToNextStop() {
        return EncodingUtils.testBit(this.__isset_bitfield, 10);
    }

    public final void setTimeToNextStopIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 10, true);
    }

    public final boolean isSetTimeProgressToNextStop() {
        return EncodingUtils.testBit(this.__isset_bitfield, 11);
    }

    public final void setTimeProgressToNextStopIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 11, true);
    }

    public final boolean isSetExpirationFromEtaSeconds() {
        return EncodingUtils.testBit(this.__isset_bitfield, 12);
    }

    public final void setExpirationFromEtaSecondsIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 12, true);
    }

    public final boolean isSetDistanceToEnd() {
        // Bit 13 is the last of the non-optional primitives, which the standard writer emits even
        // when this bit is clear.
        return EncodingUtils.testBit(this.__isset_bitfield, 13);
    }

    public final void setDistanceToEndIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 13, true);
    }

    public final boolean isSetTimeToEnd() {
        // Bit 14, the highest in use. timeToEnd is the only primitive whose bit changes what
        // equals, hashCode, toString and StandardScheme.write do.
        return EncodingUtils.testBit(this.__isset_bitfield, 14);
    }

    public final void setTimeToEndIsSet() {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 14, true);
    }

    @Override
    public final boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        // instanceof is also false for null, so the earlier null check only returns the same
        // answer sooner; subclasses pass this check.
        if (!(that instanceof MVNavigationProgressEvent)) {
            return false;
        }
        MVNavigationProgressEvent other = (MVNavigationProgressEvent) that;
        if (this.legIndex != other.legIndex) {
            return false;
        }
        if (this.pathIndex != other.pathIndex) {
            return false;
        }
        boolean this_present_arrivalState = this.isSetArrivalState();
        boolean that_present_arrivalState = other.isSetArrivalState();
        // If either side has an arrivalState, both must have one, and then equals decides. Two
        // absent states count as equal.
        if (this_present_arrivalState || that_present_arrivalState) {
            if (!this_present_arrivalState || !that_present_arrivalState) {
                return false;
            }
            if (!this.arrivalState.equals((Object)other.arrivalState)) {
                return false;
            }
        }
        // Doubles are compared with the primitive != operator, so 0.0 and -0.0 count as equal
        // here.
        if (this.distanceProgress != other.distanceProgress) {
            return false;
        }
        if (this.timeProgress != other.timeProgress) {
            return false;
        }
        if (this.distToDest != other.distToDest) {
            return false;
        }
        if (this.stopsToDest != other.stopsToDest) {
            return false;
        }
        if (this.timeToDest != other.timeToDest) {
            return false;
        }
        if (this.nextStopIndex != other.nextStopIndex) {
            return false;
        }
        if (this.distanceToNextStop != other.distanceToNextStop) {
            return false;
        }
        if (this.distanceProgressToNextStop != other.distanceProgressToNextStop) {
            return false;
        }
        if (this.timeToNextStop != other.timeToNextStop) {
            return false;
        }
        if (this.timeProgressToNextStop != other.timeProgressToNextStop) {
            return false;
        }
        if (this.expirationFromEtaSeconds != other.expirationFromEtaSeconds) {
            return false;
        }
        if (this.distanceToEnd != other.distanceToEnd) {
            return false;
        }
        boolean this_present_timeToEnd = this.isSetTimeToEnd();
        boolean that_present_timeToEnd = other.isSetTimeToEnd();
        // An unset timeToEnd is never compared by value, so a stale number left in an unset field
        // does not affect equality.
        if (this_present_timeToEnd || that_present_timeToEnd) {
            if (!(this_present_timeToEnd && that_present_timeToEnd)) {
                return false;
            }
            if (this.timeToEnd != other.timeToEnd) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        HashCodeBuilder builder = HashCodeBuilders.create(true);
        builder.appendInt(this.legIndex);
        builder.appendBoolean(true);
        builder.appendInt(this.pathIndex);
        boolean present_arrivalState = this.isSetArrivalState();
        builder.appendBoolean(present_arrivalState);
        if (present_arrivalState) {
            // Hashes the integer from getValue rather than the object reference, so equal states
            // always contribute the same number.
            builder.appendInt(this.arrivalState.getValue());
        }
        builder.appendBoolean(true);
        builder.append(this.distanceProgress);
        builder.appendBoolean(true);
        builder.append(this.timeProgress);
        builder.appendBoolean(true);
        builder.appendInt(this.distToDest);
        builder.appendBoolean(true);
        builder.appendInt(this.stopsToDest);
        builder.appendBoolean(true);
        builder.appendInt(this.timeToDest);
        builder.appendBoolean(true);
        builder.appendInt(this.nextStopIndex);
        builder.appendBoolean(true);
        builder.appendInt(this.distanceToNextStop);
        builder.appendBoolean(true);
        builder.append(this.distanceProgressToNextStop);
        builder.appendBoolean(true);
        builder.appendInt(this.timeToNextStop);
        builder.appendBoolean(true);
        builder.append(this.timeProgressToNextStop);
        builder.appendBoolean(true);
        builder.appendInt(this.expirationFromEtaSeconds);
        builder.appendBoolean(true);
        builder.appendInt(this.distanceToEnd);
        boolean present_timeToEnd = this.isSetTimeToEnd();
        builder.appendBoolean(present_timeToEnd);
        // An unset timeToEnd contributes only the false flag; its stale value is left out, as it
        // is in equals.
        if (present_timeToEnd) {
            builder.appendInt(this.timeToEnd);
        }
        // The builder exposes its running result as a field, read once all values have been
        // appended.
        return builder.hash;
    }

    @Override
    public final int compareTo(Object o) {
        // The cast runs before the class check, so any argument of another type throws
        // ClassCastException. The class-name comparison only separates subclasses of this type.
        MVNavigationProgressEvent other = (MVNavigationProgressEvent) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // Boolean.compareTo returns 0 when both presence flags agree, so the value comparison
        // below runs only when both sides are set.
        int lastComparison = Boolean.valueOf(this.isSetLegIndex()).compareTo(Boolean.valueOf(other.isSetLegIndex()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetLegIndex()) {
            lastComparison = TBaseHelper.compareTo(this.legIndex, other.legIndex);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetPathIndex()).compareTo(Boolean.valueOf(other.isSetPathIndex()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetPathIndex()) {
            lastComparison = TBaseHelper.compareTo(this.pathIndex, other.pathIndex);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetArrivalState()).compareTo(Boolean.valueOf(other.isSetArrivalState()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetArrivalState()) {
            // Both references are non-null here, because the presence flags were equal and this
            // side is set.
            lastComparison = this.arrivalState.compareTo(other.arrivalState);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetDistanceProgress()).compareTo(Boolean.valueOf(other.isSetDistanceProgress()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetDistanceProgress()) {
            lastComparison = TBaseHelper.compareTo(this.distanceProgress, other.distanceProgress);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetTimeProgress()).compareTo(Boolean.valueOf(other.isSetTimeProgress()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetTimeProgress()) {
            lastComparison = TBaseHelper.compareTo(this.timeProgress, other.timeProgress);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetDistToDest()).compareTo(Boolean.valueOf(other.isSetDistToDest()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetDistToDest()) {
            lastComparison = TBaseHelper.compareTo(this.distToDest, other.distToDest);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetStopsToDest()).compareTo(Boolean.valueOf(other.isSetStopsToDest()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetStopsToDest()) {
            lastComparison = TBaseHelper.compareTo(this.stopsToDest, other.stopsToDest);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetTimeToDest()).compareTo(Boolean.valueOf(other.isSetTimeToDest()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetTimeToDest()) {
            lastComparison = TBaseHelper.compareTo(this.timeToDest, other.timeToDest);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetNextStopIndex()).compareTo(Boolean.valueOf(other.isSetNextStopIndex()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetNextStopIndex()) {
            lastComparison = TBaseHelper.compareTo(this.nextStopIndex, other.nextStopIndex);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetDistanceToNextStop()).compareTo(Boolean.valueOf(other.isSetDistanceToNextStop()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetDistanceToNextStop()) {
            lastComparison = TBaseHelper.compareTo(this.distanceToNextStop, other.distanceToNextStop);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetDistanceProgressToNextStop()).compareTo(Boolean.valueOf(other.isSetDistanceProgressToNextStop()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetDistanceProgressToNextStop()) {
            lastComparison = TBaseHelper.compareTo(this.distanceProgressToNextStop, other.distanceProgressToNextStop);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetTimeToNextStop()).compareTo(Boolean.valueOf(other.isSetTimeToNextStop()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetTimeToNextStop()) {
            lastComparison = TBaseHelper.compareTo(this.timeToNextStop, other.timeToNextStop);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetTimeProgressToNextStop()).compareTo(Boolean.valueOf(other.isSetTimeProgressToNextStop()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetTimeProgressToNextStop()) {
            lastComparison = TBaseHelper.compareTo(this.timeProgressToNextStop, other.timeProgressToNextStop);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetExpirationFromEtaSeconds()).compareTo(Boolean.valueOf(other.isSetExpirationFromEtaSeconds()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetExpirationFromEtaSeconds()) {
            lastComparison = TBaseHelper.compareTo(this.expirationFromEtaSeconds, other.expirationFromEtaSeconds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetDistanceToEnd()).compareTo(Boolean.valueOf(other.isSetDistanceToEnd()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetDistanceToEnd()) {
            lastComparison = TBaseHelper.compareTo(this.distanceToEnd, other.distanceToEnd);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // timeToEnd is ordered last, matching its position as field 16.
        lastComparison = Boolean.valueOf(this.isSetTimeToEnd()).compareTo(Boolean.valueOf(other.isSetTimeToEnd()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetTimeToEnd()) {
            lastComparison = TBaseHelper.compareTo(this.timeToEnd, other.timeToEnd);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero means every field agreed in both presence and value; unlike equals, the primitives'
        // isset bits take part here.
        return 0;
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVNavigationProgressEvent(");
        sb.append("legIndex:");
        IntFieldAppender.appendField(sb, this.legIndex, ", ", "pathIndex:");
        IntFieldAppender.appendField(sb, this.pathIndex, ", ", "arrivalState:");
        // An absent arrivalState prints as the literal null rather than being left out.
        if (this.arrivalState == null) {
            sb.append("null");
        } else {
            sb.append((Object)this.arrivalState);
        }
        sb.append(", ");
        sb.append("distanceProgress:");
        IntFieldAppender.appendField(sb, this.distanceProgress, ", ", "timeProgress:");
        IntFieldAppender.appendField(sb, this.timeProgress, ", ", "distToDest:");
        IntFieldAppender.appendField(sb, this.distToDest, ", ", "stopsToDest:");
        IntFieldAppender.appendField(sb, this.stopsToDest, ", ", "timeToDest:");
        IntFieldAppender.appendField(sb, this.timeToDest, ", ", "nextStopIndex:");
        IntFieldAppender.appendField(sb, this.nextStopIndex, ", ", "distanceToNextStop:");
        IntFieldAppender.appendField(sb, this.distanceToNextStop, ", ", "distanceProgressToNextStop:");
        IntFieldAppender.appendField(sb, this.distanceProgressToNextStop, ", ", "timeToNextStop:");
        IntFieldAppender.appendField(sb, this.timeToNextStop, ", ", "timeProgressToNextStop:");
        IntFieldAppender.appendField(sb, this.timeProgressToNextStop, ", ", "expirationFromEtaSeconds:");
        IntFieldAppender.appendField(sb, this.expirationFromEtaSeconds, ", ", "distanceToEnd:");
        // distanceToEnd is appended bare because its label came from the previous call, and
        // nothing follows it unless timeToEnd is set.
        sb.append(this.distanceToEnd);
        if (this.isSetTimeToEnd()) {
            sb.append(", ");
            sb.append("timeToEnd:");
            sb.append(this.timeToEnd);
        }
        sb.append(")");
        return sb.toString();
    }

    static {
        // SCHEMES is declared above this block, so it already exists when these puts run. Both
        // factories are in place before any instance can call read or write.
        SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        // Built as an EnumMap keyed by _Fields so entries iterate in id order, then wrapped as
        // read-only below.
        EnumMap tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Requirement code 3 is Thrift's default requirement and value type 8 is I32; the doubles
        // below use type 4 instead.
        tmpMap.put(_Fields.LEG_INDEX, new FieldMetaData("legIndex", (byte)3, new FieldValueMetaData((byte)8, false)));
        tmpMap.put(_Fields.PATH_INDEX, new FieldMetaData("pathIndex", (byte)3, new FieldValueMetaData((byte)8, false)));
        // Type code 16 is Thrift's ENUM, and MVArrivalState.class is recorded so metadata users
        // know the value class.
        tmpMap.put(_Fields.ARRIVAL_STATE, new FieldMetaData("arrivalState", (byte)3, new EnumMetaData((byte) 16, MVArrivalState.class)));
        tmpMap.put(_Fields.DISTANCE_PROGRESS, new FieldMetaData("distanceProgress", (byte)3, new FieldValueMetaData((byte)4, false)));
        tmpMap.put(_Fields.TIME_PROGRESS, new FieldMetaData("timeProgress", (byte)3, new FieldValueMetaData((byte)4, false)));
        tmpMap.put(_Fields.DIST_TO_DEST, new FieldMetaData("distToDest", (byte)3, new FieldValueMetaData((byte)8, false)));
        tmpMap.put(_Fields.STOPS_TO_DEST, new FieldMetaData("stopsToDest", (byte)3, new FieldValueMetaData((byte)8, false)));
        tmpMap.put(_Fields.TIME_TO_DEST, new FieldMetaData("timeToDest", (byte)3, new FieldValueMetaData((byte)8, false)));
        tmpMap.put(_Fields.NEXT_STOP_INDEX, new FieldMetaData("nextStopIndex", (byte)3, new FieldValueMetaData((byte)8, false)));
        tmpMap.put(_Fields.DISTANCE_TO_NEXT_STOP, new FieldMetaData("distanceToNextStop", (byte)3, new FieldValueMetaData((byte)8, false)));
        tmpMap.put(_Fields.DISTANCE_PROGRESS_TO_NEXT_STOP, new FieldMetaData("distanceProgressToNextStop", (byte)3, new FieldValueMetaData((byte)4, false)));
        tmpMap.put(_Fields.TIME_TO_NEXT_STOP, new FieldMetaData("timeToNextStop", (byte)3, new FieldValueMetaData((byte)8, false)));
        tmpMap.put(_Fields.TIME_PROGRESS_TO_NEXT_STOP, new FieldMetaData("timeProgressToNextStop", (byte)3, new FieldValueMetaData((byte)4, false)));
        tmpMap.put(_Fields.EXPIRATION_FROM_ETA_SECONDS, new FieldMetaData("expirationFromEtaSeconds", (byte)3, new FieldValueMetaData((byte)8, false)));
        tmpMap.put(_Fields.DISTANCE_TO_END, new FieldMetaData("distanceToEnd", (byte)3, new FieldValueMetaData((byte)8, false)));
        // timeToEnd alone has requirement code 2, Thrift's OPTIONAL, which matches the presence
        // checks both writers make for it.
        tmpMap.put(_Fields.TIME_TO_END, new FieldMetaData("timeToEnd", (byte)2, new FieldValueMetaData((byte)8, false)));
        META_DATA = Collections.unmodifiableMap(tmpMap);
        // Registers the map with Thrift's global metadata registry so it can be fetched later by
        // this class.
        FieldMetaData.addStructMetaDataMap(MVNavigationProgressEvent.class, META_DATA);
    }

    /**
     * Pairs each wire field id with its name. The constants are declared in id order from 1 to 16,
     * which EnumMap and the tuple mask both depend on.
     */
    public enum _Fields implements TFieldIdEnum
    {
        LEG_INDEX((short) 1, "legIndex"),
        PATH_INDEX((short) 2, "pathIndex"),
        ARRIVAL_STATE((short) 3, "arrivalState"),
        DISTANCE_PROGRESS((short) 4, "distanceProgress"),
        TIME_PROGRESS((short) 5, "timeProgress"),
        DIST_TO_DEST((short) 6, "distToDest"),
        STOPS_TO_DEST((short) 7, "stopsToDest"),
        TIME_TO_DEST((short) 8, "timeToDest"),
        NEXT_STOP_INDEX((short) 9, "nextStopIndex"),
        DISTANCE_TO_NEXT_STOP((short) 10, "distanceToNextStop"),
        DISTANCE_PROGRESS_TO_NEXT_STOP((short) 11, "distanceProgressToNextStop"),
        TIME_TO_NEXT_STOP((short) 12, "timeToNextStop"),
        TIME_PROGRESS_TO_NEXT_STOP((short) 13, "timeProgressToNextStop"),
        EXPIRATION_FROM_ETA_SECONDS((short) 14, "expirationFromEtaSeconds"),
        DISTANCE_TO_END((short) 15, "distanceToEnd"),
        TIME_TO_END((short) 16, "timeToEnd");

        /**
         * Filled in this enum's static block, after all constants exist.
         */
        private static final Map<String, _Fields> byName;
        private final short _thriftId;
        private final String _fieldName;

        public static _Fields findByThriftId(int fieldId) {
            // Maps ids 1 to 16 to constants by a direct switch.
            switch (fieldId) {
                case 1: {
                    return LEG_INDEX;
                }
                case 2: {
                    return PATH_INDEX;
                }
                case 3: {
                    return ARRIVAL_STATE;
                }
                case 4: {
                    return DISTANCE_PROGRESS;
                }
                case 5: {
                    return TIME_PROGRESS;
                }
                case 6: {
                    return DIST_TO_DEST;
                }
                case 7: {
                    return STOPS_TO_DEST;
                }
                case 8: {
                    return TIME_TO_DEST;
                }
                case 9: {
                    return NEXT_STOP_INDEX;
                }
                case 10: {
                    return DISTANCE_TO_NEXT_STOP;
                }
                case 11: {
                    return DISTANCE_PROGRESS_TO_NEXT_STOP;
                }
                case 12: {
                    return TIME_TO_NEXT_STOP;
                }
                case 13: {
                    return TIME_PROGRESS_TO_NEXT_STOP;
                }
                case 14: {
                    return EXPIRATION_FROM_ETA_SECONDS;
                }
                case 15: {
                    return DISTANCE_TO_END;
                }
                case 16: {
                    return TIME_TO_END;
                }
            }
            // Any id outside 1 to 16, such as 0 or 17, returns null.
            return null;
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Turns the null from findByThriftId into an IllegalArgumentException, with a message
            // built from the id by MessageFormatter.
            _Fields fields = _Fields.findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            }
            return fields;
        }

        public static _Fields findByName(String name) {
            // HashMap.get is an exact, case-sensitive match; an unknown name returns null.
            return byName.get(name);
        }

        /**
         * Enum constructors cannot touch static fields, which is why byName is filled in a
         * separate static block.
         */
        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            // Enum constants are built before this block runs, so getFieldName already returns
            // each name here.
            byName = new HashMap<String, _Fields>();
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }
    }

    /**
     * Depends on writer and reader agreeing on field order. It sends a 16-bit mask, then each
     * present value in id order, with no ids or types on the wire.
     */
    public static final class TupleScheme
    extends org.apache.thrift.scheme.TupleScheme {
        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVNavigationProgressEvent struct = (MVNavigationProgressEvent) base;
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // Mask bit i stands for field id i+1. After arrivalState, mask indexes are one ahead
            // of isset bits: distanceProgress is isset bit 2 but mask bit 3.
            BitSet optionals = new BitSet();
            if (struct.isSetLegIndex()) {
                optionals.set(0);
            }
            if (struct.isSetPathIndex()) {
                optionals.set(1);
            }
            // arrivalState is marked from its non-null check, since it has no isset bit.
            if (struct.isSetArrivalState()) {
                optionals.set(2);
            }
            if (struct.isSetDistanceProgress()) {
                optionals.set(3);
            }
            if (struct.isSetTimeProgress()) {
                optionals.set(4);
            }
            if (struct.isSetDistToDest()) {
                optionals.set(5);
            }
            if (struct.isSetStopsToDest()) {
                optionals.set(6);
            }
            if (struct.isSetTimeToDest()) {
                optionals.set(7);
            }
            if (struct.isSetNextStopIndex()) {
                optionals.set(8);
            }
            if (struct.isSetDistanceToNextStop()) {
                optionals.set(9);
            }
            if (struct.isSetDistanceProgressToNextStop()) {
                optionals.set(10);
            }
            if (struct.isSetTimeToNextStop()) {
                optionals.set(11);
            }
            if (struct.isSetTimeProgressToNextStop()) {
                optionals.set(12);
            }
            if (struct.isSetExpirationFromEtaSeconds()) {
                optionals.set(13);
            }
            if (struct.isSetDistanceToEnd()) {
                optionals.set(14);
            }
            if (struct.isSetTimeToEnd()) {
                optionals.set(15);
            }
            // Always writes exactly 16 bits, one per field; read must use the same width or every
            // later value shifts.
            oprot.writeBitSet(optionals, 16);
            // The values follow in mask order. For example, an event with only legIndex 7 and
            // timeToEnd 30 set sends mask bits 0 and 15, then the i32 values 7 and 30.
            if (struct.isSetLegIndex()) {
                oprot.writeI32(struct.legIndex);
            }
            if (struct.isSetPathIndex()) {
                oprot.writeI32(struct.pathIndex);
            }
            if (struct.isSetArrivalState()) {
                // arrivalState travels as its getValue integer, the same form the standard writer
                // uses.
                oprot.writeI32(struct.arrivalState.getValue());
            }
            if (struct.isSetDistanceProgress()) {
                oprot.writeDouble(struct.distanceProgress);
            }
            if (struct.isSetTimeProgress()) {
                oprot.writeDouble(struct.timeProgress);
            }
            if (struct.isSetDistToDest()) {
                oprot.writeI32(struct.distToDest);
            }
            if (struct.isSetStopsToDest()) {
                oprot.writeI32(struct.stopsToDest);
            }
            if (struct.isSetTimeToDest()) {
                oprot.writeI32(struct.timeToDest);
            }
            if (struct.isSetNextStopIndex()) {
                oprot.writeI32(struct.nextStopIndex);
            }
            if (struct.isSetDistanceToNextStop()) {
                oprot.writeI32(struct.distanceToNextStop);
            }
            if (struct.isSetDistanceProgressToNextStop()) {
                oprot.writeDouble(struct.distanceProgressToNextStop);
            }
            if (struct.isSetTimeToNextStop()) {
                oprot.writeI32(struct.timeToNextStop);
            }
            if (struct.isSetTimeProgressToNextStop()) {
                oprot.writeDouble(struct.timeProgressToNextStop);
            }
            if (struct.isSetExpirationFromEtaSeconds()) {
                oprot.writeI32(struct.expirationFromEtaSeconds);
            }
            if (struct.isSetDistanceToEnd()) {
                oprot.writeI32(struct.distanceToEnd);
            }
            if (struct.isSetTimeToEnd()) {
                oprot.writeI32(struct.timeToEnd);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVNavigationProgressEvent struct = (MVNavigationProgressEvent) base;
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // Reads the 16-bit mask first; each set bit means one value follows, in id order.
            BitSet incoming = iprot.readBitSet(16);
            if (incoming.get(0)) {
                struct.legIndex = iprot.readI32();
                struct.setLegIndexIsSet();
            }
            if (incoming.get(1)) {
                struct.pathIndex = iprot.readI32();
                struct.setPathIndexIsSet();
            }
            if (incoming.get(2)) {
                // Stored exactly as findByValue returns it, with no bit to set. If that result is
                // null, the field reads back as absent.
                struct.arrivalState = MVArrivalState.findByValue(iprot.readI32());
            }
            if (incoming.get(3)) {
                struct.distanceProgress = iprot.readDouble();
                struct.setDistanceProgressIsSet();
            }
            if (incoming.get(4)) {
                struct.timeProgress = iprot.readDouble();
                struct.setTimeProgressIsSet();
            }
            if (incoming.get(5)) {
                struct.distToDest = iprot.readI32();
                struct.setDistToDestIsSet();
            }
            if (incoming.get(6)) {
                struct.stopsToDest = iprot.readI32();
                struct.setStopsToDestIsSet();
            }
            if (incoming.get(7)) {
                struct.timeToDest = iprot.readI32();
                struct.setTimeToDestIsSet();
            }
            if (incoming.get(8)) {
                struct.nextStopIndex = iprot.readI32();
                struct.setNextStopIndexIsSet();
            }
            if (incoming.get(9)) {
                struct.distanceToNextStop = iprot.readI32();
                struct.setDistanceToNextStopIsSet();
            }
            if (incoming.get(10)) {
                struct.distanceProgressToNextStop = iprot.readDouble();
                struct.setDistanceProgressToNextStopIsSet();
            }
            if (incoming.get(11)) {
                struct.timeToNextStop = iprot.readI32();
                struct.setTimeToNextStopIsSet();
            }
            if (incoming.get(12)) {
                struct.timeProgressToNextStop = iprot.readDouble();
                struct.setTimeProgressToNextStopIsSet();
            }
            if (incoming.get(13)) {
                struct.expirationFromEtaSeconds = iprot.readI32();
                struct.setExpirationFromEtaSecondsIsSet();
            }
            if (incoming.get(14)) {
                struct.distanceToEnd = iprot.readI32();
                struct.setDistanceToEndIsSet();
            }
            // The last mask bit carries timeToEnd; its isset bit is 14 while its mask bit is 15.
            if (incoming.get(15)) {
                struct.timeToEnd = iprot.readI32();
                struct.setTimeToEndIsSet();
            }
        }
    }

    public static final class TupleSchemeFactory
    implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            // Returns a new scheme on each call; the scheme keeps no state between calls.
            return new TupleScheme();
        }
    }

    /**
     * Tagged layout: each field carries its id and type, so a reader can skip fields it does not
     * know or whose type does not match.
     */
    public static final class StandardScheme
    extends org.apache.thrift.scheme.StandardScheme {
        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVNavigationProgressEvent struct = (MVNavigationProgressEvent) base;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // Primitive fields are written whether or not their isset bits are set, so a
            // default-constructed event still sends zeros for all fourteen non-optional
            // primitives.
            oprot.writeFieldBegin(LEG_INDEX_FIELD_DESC);
            oprot.writeI32(struct.legIndex);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(PATH_INDEX_FIELD_DESC);
            oprot.writeI32(struct.pathIndex);
            oprot.writeFieldEnd();
            // A null arrivalState is left out entirely rather than written as a placeholder.
            if (struct.arrivalState != null) {
                oprot.writeFieldBegin(ARRIVAL_STATE_FIELD_DESC);
                oprot.writeI32(struct.arrivalState.getValue());
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(DISTANCE_PROGRESS_FIELD_DESC);
            oprot.writeDouble(struct.distanceProgress);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TIME_PROGRESS_FIELD_DESC);
            oprot.writeDouble(struct.timeProgress);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(DIST_TO_DEST_FIELD_DESC);
            oprot.writeI32(struct.distToDest);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(STOPS_TO_DEST_FIELD_DESC);
            oprot.writeI32(struct.stopsToDest);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TIME_TO_DEST_FIELD_DESC);
            oprot.writeI32(struct.timeToDest);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(NEXT_STOP_INDEX_FIELD_DESC);
            oprot.writeI32(struct.nextStopIndex);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(DISTANCE_TO_NEXT_STOP_FIELD_DESC);
            oprot.writeI32(struct.distanceToNextStop);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(DISTANCE_PROGRESS_TO_NEXT_STOP_FIELD_DESC);
            oprot.writeDouble(struct.distanceProgressToNextStop);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TIME_TO_NEXT_STOP_FIELD_DESC);
            oprot.writeI32(struct.timeToNextStop);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TIME_PROGRESS_TO_NEXT_STOP_FIELD_DESC);
            oprot.writeDouble(struct.timeProgressToNextStop);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(EXPIRATION_FROM_ETA_SECONDS_FIELD_DESC);
            oprot.writeI32(struct.expirationFromEtaSeconds);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(DISTANCE_TO_END_FIELD_DESC);
            oprot.writeI32(struct.distanceToEnd);
            oprot.writeFieldEnd();
            // timeToEnd is written only when its bit is set, so an unset value never leaves the
            // process.
            if (struct.isSetTimeToEnd()) {
                oprot.writeFieldBegin(TIME_TO_END_FIELD_DESC);
                oprot.writeI32(struct.timeToEnd);
                oprot.writeFieldEnd();
            }
            // The stop field marks the end of the field list, and the reader's loop ends when it
            // sees it.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVNavigationProgressEvent struct = (MVNavigationProgressEvent) base;
            iprot.readStructBegin();
            // Loops until the stop marker, so fields may arrive in any order, and a repeated id
            // simply overwrites the earlier value.
            while (true) {
                TField schemeField;
                // Type 0 is Thrift's STOP; it is checked before the id, because the stop marker
                // carries no meaningful id.
                if ((schemeField = iprot.readFieldBegin()).type == 0) break;
                switch (schemeField.id) {
                    case 1: {
                        // The id must arrive with type 8. A mismatched type is skipped with
                        // TProtocolUtil.skip instead of failing, and the field keeps its previous
                        // value and bit.
                        if (schemeField.type == 8) {
                            struct.legIndex = iprot.readI32();
                            struct.setLegIndexIsSet();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 2: {
                        if (schemeField.type == 8) {
                            struct.pathIndex = iprot.readI32();
                            struct.setPathIndexIsSet();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 3: {
                        if (schemeField.type == 8) {
                            // No isset bit is set here; presence comes from the stored reference
                            // being non-null.
                            struct.arrivalState = MVArrivalState.findByValue(iprot.readI32());
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 4: {
                        // The double fields expect type 4, and anything else under ids 4, 5, 11 or
                        // 13 is skipped.
                        if (schemeField.type == 4) {
                            struct.distanceProgress = iprot.readDouble();
                            struct.setDistanceProgressIsSet();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 5: {
                        if (schemeField.type == 4) {
                            struct.timeProgress = iprot.readDouble();
                            struct.setTimeProgressIsSet();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 6: {
                        if (schemeField.type == 8) {
                            struct.distToDest = iprot.readI32();
                            struct.setDistToDestIsSet();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 7: {
                        if (schemeField.type == 8) {
                            struct.stopsToDest = iprot.readI32();
                            struct.setStopsToDestIsSet();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 8: {
                        if (schemeField.type == 8) {
                            struct.timeToDest = iprot.readI32();
                            struct.setTimeToDestIsSet();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 9: {
                        if (schemeField.type == 8) {
                            struct.nextStopIndex = iprot.readI32();
                            struct.setNextStopIndexIsSet();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 10: {
                        if (schemeField.type == 8) {
                            struct.distanceToNextStop = iprot.readI32();
                            struct.setDistanceToNextStopIsSet();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 11: {
                        if (schemeField.type == 4) {
                            struct.distanceProgressToNextStop = iprot.readDouble();
                            struct.setDistanceProgressToNextStopIsSet();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 12: {
                        if (schemeField.type == 8) {
                            struct.timeToNextStop = iprot.readI32();
                            struct.setTimeToNextStopIsSet();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 13: {
                        if (schemeField.type == 4) {
                            struct.timeProgressToNextStop = iprot.readDouble();
                            struct.setTimeProgressToNextStopIsSet();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 14: {
                        if (schemeField.type == 8) {
                            struct.expirationFromEtaSeconds = iprot.readI32();
                            struct.setExpirationFromEtaSecondsIsSet();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 15: {
                        if (schemeField.type == 8) {
                            struct.distanceToEnd = iprot.readI32();
                            struct.setDistanceToEndIsSet();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 16: {
                        // timeToEnd gets its bit here, which later makes equals, hashCode,
                        // toString and both writers include it.
                        if (schemeField.type == 8) {
                            struct.timeToEnd = iprot.readI32();
                            struct.setTimeToEndIsSet();
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    default: {
                        // Unknown ids are skipped by type, so input carrying extra fields still
                        // decodes.
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                }
                // Called after every field, whether it was read or skipped, to keep the protocol's
                // field framing balanced.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }
    }

    public static final class StandardSchemeFactory
    implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            // Returns a new StandardScheme on every call, as the tuple factory does.
            return new StandardScheme();
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Presence queries by field descriptor are answered by StructFields with this object, not by the
   * isSetX methods called directly from here.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  /**
   * Clearing is delegated wholly to StructFields. Within this class, only readObject resets the
   * bitfield.
   */
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
