/*
 * Holds an action made of an optional label string and an optional MVInputFieldsActionInstructions
 * struct, and moves it over Thrift protocols. Reads and writes pick an encoder from the static
 * schemes map by the protocol's scheme class. The standard scheme emits tagged fields ended by a
 * stop marker, and the tuple scheme emits a two-bit presence mask followed by the present values.
 * Presence is a plain non-null check throughout, so equals, hashCode, compareTo, copying and both
 * encoders agree on which fields exist. Java serialization is routed through the same Thrift path
 * using the compact protocol.
 */
package com.telmezo.cytadex.protocol.payments;

import app.support.MessageFormatter;

import hashing.HashCodeBuilder;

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
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVInputFieldsInstructionsAction implements TBase, Serializable, Cloneable, Comparable {
    /**
     * These descriptors are used by the standard scheme. Type 11 is Thrift STRING and 12 is
     * STRUCT, and ids 1 and 2 must match the reader's switch cases and _Fields.
     */
    public static final TField ACTION_LABEL_FIELD_DESC = new TField("actionLabel", (byte) 11, (short) 1);
    public static final TField INSTRUCTION_FIELD_DESC = new TField("instruction", (byte) 12, (short) 2);
    /**
     * Keyed by scheme class and filled with StandardScheme and TupleScheme factories in the static
     * block below. read and write look up a factory here, so a protocol whose scheme class is not
     * a key yields null and then a NullPointerException.
     */
    public static final HashMap schemes = new HashMap<>();

    /**
     * Null means absent; hasInstruction and both encoders test only for null.
     */
    public MVInputFieldsActionInstructions instruction;

    /**
     * Null means absent; an empty string is not null, so it counts as present and is written.
     */
    public String actionLabel;

    /**
     * Read-only view of per-field metadata, also registered with FieldMetaData so generic Thrift
     * code can find it by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * Maps between wire ids, field names and enum constants; ids 1 and 2 must stay in step with
     * the descriptors and the scheme switch.
     */
    public enum _Fields implements TFieldIdEnum {
        ACTION_LABEL((short) 1, "actionLabel"),
        INSTRUCTION((short) 2, "instruction");

        /**
         * Filled once by the enum's static block after all constants exist, keyed by the wire
         * field name.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for any id other than 1 or 2, so callers can decide to skip unknown fields
         * instead of failing.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ACTION_LABEL;
                case 2:
                    return INSTRUCTION;
                default:
                    return null;
            }
        }

        /**
         * Same lookup, but an unknown id such as 7 becomes an IllegalArgumentException with a
         * formatted message.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException(MessageFormatter.formatInt(fieldId, "Field ", " doesn't exist!"));
        }

        /**
         * Exact match on wire names, so "label" returns null while "actionLabel" returns
         * ACTION_LABEL.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }
    }

    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new ActionStandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new ActionTupleSchemeFactory());
        // Requirement byte 3 is Thrift's DEFAULT requirement, so neither field is marked required.
        Map hashMap = new EnumMap(_Fields.class);
        hashMap.put(_Fields.ACTION_LABEL, new FieldMetaData("actionLabel", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        hashMap.put(_Fields.INSTRUCTION, new FieldMetaData("instruction", (byte) 3, new StructMetaData((byte) 12, MVInputFieldsActionInstructions.class)));
        metaDataMap = Collections.unmodifiableMap(hashMap);
        // Registering makes the map reachable through FieldMetaData.getStructMetaDataMap for this
        // class.
        FieldMetaData.addStructMetaDataMap(MVInputFieldsInstructionsAction.class, metaDataMap);
    }

    /**
     * Both fields start null, which means absent.
     */
    public MVInputFieldsInstructionsAction() {
    }

    /**
     * Stores the references as given; passing null leaves that field absent.
     */
    public MVInputFieldsInstructionsAction(String actionLabel, MVInputFieldsActionInstructions instruction) {
        this();
        this.actionLabel = actionLabel;
        this.instruction = instruction;
    }

    /**
     * The label reference is shared, being an immutable String, while the instruction is rebuilt
     * through its own copy constructor so the two objects do not share that instance; absent
     * fields stay null.
     */
    public MVInputFieldsInstructionsAction(MVInputFieldsInstructionsAction other) {
        if (other.hasActionLabel()) {
            actionLabel = other.actionLabel;
        }
        if (other.hasInstruction()) {
            instruction = new MVInputFieldsActionInstructions(other.instruction);
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVInputFieldsInstructionsAction(this);
    }

    public final boolean hasActionLabel() {
        return actionLabel != null;
    }

    public final boolean hasInstruction() {
        return instruction != null;
    }

    /**
     * Two instances are equal when each field is absent on both sides, or present on both and
     * equal. For example, label "Pay" on one side and null on the other returns false at the first
     * check, while null on both passes on to the instruction check.
     */
    @Override
    public final boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof MVInputFieldsInstructionsAction) {
            MVInputFieldsInstructionsAction other = (MVInputFieldsInstructionsAction) that;
            boolean this_present_actionLabel = hasActionLabel();
            boolean that_present_actionLabel = other.hasActionLabel();
            if ((this_present_actionLabel || that_present_actionLabel) && (!this_present_actionLabel || !that_present_actionLabel || !actionLabel.equals(other.actionLabel))) {
                return false;
            }
            boolean this_present_instruction = hasInstruction();
            boolean that_present_instruction = other.hasInstruction();
            // Instructions are compared through isEqualTo rather than equals.
            if ((this_present_instruction || that_present_instruction) && (!this_present_instruction || !that_present_instruction || !instruction.isEqualTo(other.instruction))) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes each field's presence flag to the builder, and the field's value only when present,
     * in field order, following the same cases equals distinguishes.
     */
    @Override
    public final int hashCode() {
        HashCodeBuilder hcb = new HashCodeBuilder(1);
        boolean present_actionLabel = hasActionLabel();
        hcb.g(present_actionLabel);
        if (present_actionLabel) {
            hcb.e(this.actionLabel);
        }
        boolean present_instruction = hasInstruction();
        hcb.g(present_instruction);
        if (present_instruction) {
            hcb.e(this.instruction);
        }
        return hcb.b;
    }

    /**
     * Orders by label presence, then label text, then instruction presence, then instruction.
     * Absent sorts first because Boolean false compares below true, so an instance with no label
     * compared with one labelled "A" returns a negative number. A non-instance argument fails the
     * cast with ClassCastException before the class-name check runs.
     */
    @Override
    public final int compareTo(Object o) {
        MVInputFieldsInstructionsAction other = (MVInputFieldsInstructionsAction) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(hasActionLabel()).compareTo(Boolean.valueOf(other.hasActionLabel()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasActionLabel()) {
            lastComparison = this.actionLabel.compareTo(other.actionLabel);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasInstruction()).compareTo(Boolean.valueOf(other.hasInstruction()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasInstruction()) {
            lastComparison = this.instruction.compareTo(other.instruction);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Looks up the factory by the protocol's scheme class and creates a fresh scheme object on
     * each call; fields missing from the input keep their current values.
     */
    @Override
    public final void read(TProtocol iprot) throws TException {
        ((org.apache.thrift.scheme.SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Same lookup as read; which fields are written depends on the null checks in the chosen
     * scheme.
     */
    @Override
    public final void write(TProtocol oprot) throws TException {
        ((org.apache.thrift.scheme.SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Absent fields print as null, for example MVInputFieldsInstructionsAction(actionLabel:Pay,
     * instruction:null).
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVInputFieldsInstructionsAction(");
        sb.append("actionLabel:");
        if (this.actionLabel == null) {
            sb.append("null");
        } else {
            sb.append(this.actionLabel);
        }
        sb.append(", ");
        sb.append("instruction:");
        if (this.instruction == null) {
            sb.append("null");
        } else {
            sb.append(this.instruction);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Java serialization writes the compact Thrift encoding instead of default field
     * serialization. TException is wrapped because writeObject may only throw IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Mirror of writeObject; it fills this instance from the compact encoding.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Each getScheme call returns a new ActionStandardScheme; the tuple factory below does the
     * same for its scheme.
     */
    public static final class ActionStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        @Override
        public final org.apache.thrift.scheme.IScheme getScheme() {
            return new ActionStandardScheme();
        }
    }

    public static final class ActionTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        @Override
        public final org.apache.thrift.scheme.IScheme getScheme() {
            return new ActionTupleScheme();
        }
    }

    /**
     * Tuple encoding carries no field ids or types, so the reader and writer must agree on the bit
     * positions and on writing the label before the instruction.
     */
    public static final class ActionTupleScheme extends org.apache.thrift.scheme.TupleScheme {
        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVInputFieldsInstructionsAction struct = (MVInputFieldsInstructionsAction) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit 0: actionLabel present, bit 1: instruction present
            BitSet optionals = new BitSet();
            if (struct.hasActionLabel()) {
                optionals.set(0);
            }
            if (struct.hasInstruction()) {
                optionals.set(1);
            }
            // Always two bits, even when neither bit is set.
            oprot.writeBitSet(optionals, 2);
            if (struct.hasActionLabel()) {
                oprot.writeString(struct.actionLabel);
            }
            if (struct.hasInstruction()) {
                struct.instruction.write(oprot);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVInputFieldsInstructionsAction struct = (MVInputFieldsInstructionsAction) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Bit order must match the write side; a cleared bit leaves that field untouched.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.actionLabel = iprot.readString();
            }
            if (incoming.get(1)) {
                // A fresh instance is created before reading, so no earlier instruction data is
                // merged in.
                struct.instruction = new MVInputFieldsActionInstructions();
                struct.instruction.read(iprot);
            }
        }
    }

    /**
     * Tagged encoding: each present field is written with its descriptor, and the struct ends with
     * a stop field.
     */
    public static final class ActionStandardScheme extends org.apache.thrift.scheme.StandardScheme {
        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVInputFieldsInstructionsAction struct = (MVInputFieldsInstructionsAction) base;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // Absent fields are left out entirely instead of being written as empty values.
            if (struct.actionLabel != null) {
                oprot.writeFieldBegin(ACTION_LABEL_FIELD_DESC);
                oprot.writeString(struct.actionLabel);
                oprot.writeFieldEnd();
            }
            if (struct.instruction != null) {
                oprot.writeFieldBegin(INSTRUCTION_FIELD_DESC);
                struct.instruction.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVInputFieldsInstructionsAction struct = (MVInputFieldsInstructionsAction) base;
            iprot.readStructBegin();
            // Loops over fields until the stop marker, type 0, which ends the struct.
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) {
                    iprot.readStructEnd();
                    return;
                }
                // A known id with the wrong wire type, or an unknown id, is skipped, so input
                // carrying other field layouts still parses.
                switch (field.id) {
                    case 1:
                        if (field.type == 11) {
                            struct.actionLabel = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, field.type);
                        }
                        break;
                    case 2:
                        if (field.type == 12) {
                            struct.instruction = new MVInputFieldsActionInstructions();
                            struct.instruction.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, field.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                }
                // Called after every field, whether it was read or skipped, to keep the protocol
                // framing balanced.
                iprot.readFieldEnd();
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Field access by enum hands this instance and the field to the StructFields helper.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
