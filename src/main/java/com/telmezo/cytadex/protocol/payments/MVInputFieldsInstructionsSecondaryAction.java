/*
 * Represents a value that is one of a link, an instruction action or a complete action, built on
 * libthrift's TUnion, which keeps the chosen member in setField_ and its object in value_. TUnion
 * drives reading and writing and calls back into the hooks here to check types, decode one member
 * and encode one member. getFieldDesc and getStructDesc supply the wire descriptors. The standard
 * read path skips unknown ids and wrong wire types, whereas the tuple path rejects an unknown id.
 * Java serialization reuses the Thrift path through the compact protocol.
 */
package com.telmezo.cytadex.protocol.payments;

import app.support.MessageFormatter;

import app.support.MessageFormatter;

import com.telmezo.cytadex.protocol.common.MVLinkedTextLink;

import hashing.HashCodeBuilder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

import formatting.TypeMessageFormatter;

public class MVInputFieldsInstructionsSecondaryAction extends TUnion {
    /**
     * All three members are structs (type 12); ids 1 to 3 must match _Fields and every switch
     * below.
     */
    public static final TField COMPLETE_FIELD_DESC = new TField("complete", (byte) 12, (short) 3);
    public static final TField INSTRUCTIONS_FIELD_DESC = new TField("instructions", (byte) 12, (short) 2);
    public static final TField LINK_FIELD_DESC = new TField("link", (byte) 12, (short) 1);

    /**
     * Read-only; registered with FieldMetaData in the static block so generic Thrift code can find
     * it by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * The declaration order LINK, INSTRUCTIONS, COMPLETE also decides compareTo order between
     * unions holding different members.
     */
    public enum _Fields implements TFieldIdEnum {
        LINK((short) 1, "link"),
        INSTRUCTIONS((short) 2, "instructions"),
        COMPLETE((short) 3, "complete");

        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for ids outside 1 to 3; the standard read hook relies on this to skip
         * unknown members.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return LINK;
                case 2:
                    return INSTRUCTIONS;
                case 3:
                    return COMPLETE;
                default:
                    return null;
            }
        }

        /**
         * Used by enumForId; an unknown id such as 4 becomes an IllegalArgumentException.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException(MessageFormatter.formatInt(fieldId, "Field ", " doesn't exist!"));
        }

        /**
         * Exact-match lookup on wire names; undeclared names return null.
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
        // Requirement byte 3 is Thrift's DEFAULT; a union holds at most one of these members at a
        // time.
        Map hashMap = new EnumMap(_Fields.class);
        hashMap.put(_Fields.LINK, new FieldMetaData("link", (byte) 3, new StructMetaData((byte) 12, MVLinkedTextLink.class)));
        hashMap.put(_Fields.INSTRUCTIONS, new FieldMetaData("instructions", (byte) 3, new StructMetaData((byte) 12, MVInputFieldsInstructionsAction.class)));
        hashMap.put(_Fields.COMPLETE, new FieldMetaData("complete", (byte) 3, new StructMetaData((byte) 12, MVInputFieldsCompleteAction.class)));
        metaDataMap = Collections.unmodifiableMap(hashMap);
        FieldMetaData.addStructMetaDataMap(MVInputFieldsInstructionsSecondaryAction.class, metaDataMap);
    }

    /**
     * Starts with no member set.
     */
    public MVInputFieldsInstructionsSecondaryAction() {
    }

    /**
     * TUnion validates the pair through checkType, so a value of the wrong class throws
     * ClassCastException.
     */
    public MVInputFieldsInstructionsSecondaryAction(_Fields setField, Object value) {
        super(setField, value);
    }

    /**
     * Delegates copying of the set member and its value to TUnion.
     */
    public MVInputFieldsInstructionsSecondaryAction(MVInputFieldsInstructionsSecondaryAction other) {
        super(other);
    }

    @Override
    public final TBase deepCopy() {
        return new MVInputFieldsInstructionsSecondaryAction(this);
    }

    /**
     * TUnion calls this whenever a value is assigned. Each member accepts only its own struct
     * class, and a null value also fails the instanceof test.
     */
    @Override
    public final void checkType(TFieldIdEnum field, Object value) throws ClassCastException {
        switch ((_Fields) field) {
            case LINK:
                if (!(value instanceof MVLinkedTextLink)) {
                    throw new ClassCastException(TypeMessageFormatter.appendTypeName(value,
                            "Was expecting value of type com.telmezo.cytadex.protocol.common.MVLinkedTextLink for field 'link', but got "));
                }
                return;
            case INSTRUCTIONS:
                if (!(value instanceof MVInputFieldsInstructionsAction)) {
                    throw new ClassCastException(TypeMessageFormatter.appendTypeName(value,
                            "Was expecting value of type MVInputFieldsInstructionsAction for field 'instructions', but got "));
                }
                return;
            case COMPLETE:
                if (!(value instanceof MVInputFieldsCompleteAction)) {
                    throw new ClassCastException(TypeMessageFormatter.appendTypeName(value,
                            "Was expecting value of type MVInputFieldsCompleteAction for field 'complete', but got "));
                }
                return;
            default:
                throw new IllegalArgumentException("Unknown field id " + field);
        }
    }

    /**
     * Each of these checks tests which member is set; all three return false when the union is
     * empty.
     */
    public final boolean isLink() {
        return this.setField_ == _Fields.LINK;
    }

    public final boolean isInstructions() {
        return setField_ == _Fields.INSTRUCTIONS;
    }

    public final boolean isComplete() {
        return setField_ == _Fields.COMPLETE;
    }

    /**
     * Non-union arguments, including null, return false here; otherwise equality needs the same
     * set member and equal values.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof MVInputFieldsInstructionsSecondaryAction)) {
            return false;
        }
        return equals((MVInputFieldsInstructionsSecondaryAction) other);
    }

    /**
     * Values are compared with their own equals, not with TBaseHelper.
     */
    public final boolean equals(MVInputFieldsInstructionsSecondaryAction other) {
        return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
    }

    /**
     * The class name goes in first, then the member id and value when a member is set, so an empty
     * union hashes on the name alone. Enum values are fed in as their int value.
     */
    @Override
    public final int hashCode() {
        HashCodeBuilder hcb = new HashCodeBuilder(1);
        hcb.e(getClass().getName());
        TFieldIdEnum setField = getSetField();
        if (setField != null) {
            hcb.f(setField.getThriftFieldId());
            Object value = getFieldValue();
            if (value instanceof TEnum) {
                hcb.c(((TEnum) value).getValue());
            } else {
                hcb.e(value);
            }
        }
        return hcb.b;
    }

    /**
     * Orders first by which member is set, using enum order, so a LINK union sorts before a
     * COMPLETE one. Only when both hold the same member are the values compared, through
     * TBaseHelper.
     */
    @Override
    public final int compareTo(Object o) {
        TUnion other = (MVInputFieldsInstructionsSecondaryAction) o;
        int lastComparison = ((Comparable) getSetField()).compareTo((Comparable) other.getSetField());
        if (lastComparison == 0) {
            return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
        }
        return lastComparison;
    }

    /**
     * Turns a wire id into its enum constant for TUnion, throwing on unknown ids.
     */
    @Override
    public final TFieldIdEnum enumForId(short fieldId) {
        return _Fields.findByThriftIdOrThrow(fieldId);
    }

    /**
     * Standard-scheme hook that returns the decoded member. It returns null after skipping when
     * the id is unknown or the wire type is not a struct, and TUnion then treats the field as not
     * read.
     */
    @Override
    public final Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
        _Fields setField = _Fields.findByThriftId(field.id);
        if (setField != null) {
            switch (setField) {
                case LINK:
                    if (field.type == (byte) 12) {
                        MVLinkedTextLink link = new MVLinkedTextLink();
                        link.read(iprot);
                        return link;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                case INSTRUCTIONS:
                    if (field.type == (byte) 12) {
                        MVInputFieldsInstructionsAction instructions = new MVInputFieldsInstructionsAction();
                        instructions.read(iprot);
                        return instructions;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                case COMPLETE:
                    if (field.type == (byte) 12) {
                        MVInputFieldsCompleteAction complete = new MVInputFieldsCompleteAction();
                        complete.read(iprot);
                        return complete;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                default:
                    // Reached only if a constant has no case above; adding a member without a case
                    // lands here.
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        }
        TProtocolUtil.skip(iprot, field.type);
        return null;
    }

    /**
     * TUnion calls this after writing the field header for setField_; each cast matches the class
     * that checkType enforced when the value was assigned.
     */
    @Override
    public final void standardSchemeWriteValue(TProtocol oprot) throws TException {
        switch ((_Fields) setField_) {
            case LINK:
                ((MVLinkedTextLink) value_).write(oprot);
                return;
            case INSTRUCTIONS:
                ((MVInputFieldsInstructionsAction) value_).write(oprot);
                return;
            case COMPLETE:
                ((MVInputFieldsCompleteAction) value_).write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + setField_);
        }
    }

    /**
     * Tuple-scheme hook: the tuple header carries the id but no type, so there is no type check,
     * and an unknown id is an error rather than a skip.
     */
    @Override
    public final Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
        _Fields setField = _Fields.findByThriftId(fieldID);
        if (setField == null) {
            throw new TProtocolException(MessageFormatter.withNumber(fieldID, "Couldn't find a field with field id "));
        }
        switch (setField) {
            case LINK:
                MVLinkedTextLink link = new MVLinkedTextLink();
                link.read(iprot);
                return link;
            case INSTRUCTIONS:
                MVInputFieldsInstructionsAction instructions = new MVInputFieldsInstructionsAction();
                instructions.read(iprot);
                return instructions;
            case COMPLETE:
                MVInputFieldsCompleteAction complete = new MVInputFieldsCompleteAction();
                complete.read(iprot);
                return complete;
            default:
                throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
        }
    }

    /**
     * Same body as the standard hook, because TUnion writes the tuple framing around it.
     */
    @Override
    public final void tupleSchemeWriteValue(TProtocol oprot) throws TException {
        switch ((_Fields) setField_) {
            case LINK:
                ((MVLinkedTextLink) value_).write(oprot);
                return;
            case INSTRUCTIONS:
                ((MVInputFieldsInstructionsAction) value_).write(oprot);
                return;
            case COMPLETE:
                ((MVInputFieldsCompleteAction) value_).write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + setField_);
        }
    }

    /**
     * Maps a member to its descriptor; this static form lets callers get the descriptor without an
     * instance.
     */
    public static TField getFieldDesc(_Fields setField) {
        switch (setField) {
            case LINK:
                return LINK_FIELD_DESC;
            case INSTRUCTIONS:
                return INSTRUCTIONS_FIELD_DESC;
            case COMPLETE:
                return COMPLETE_FIELD_DESC;
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    /**
     * Instance hook used by TUnion when writing the standard-scheme header; a field from another
     * enum type fails the cast.
     */
    @Override
    public final TField getFieldDesc(TFieldIdEnum field) {
        return getFieldDesc((_Fields) field);
    }

    /**
     * Java serialization stores the compact Thrift encoding; TException is wrapped because
     * writeObject may only throw IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Fills this union from that encoding, replacing any member set during construction.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

  // The rest of libthrift's TUnion and TBase, which this union had dropped.
  protected org.apache.thrift.protocol.TStruct getStructDesc() { return new org.apache.thrift.protocol.TStruct("MVInputFieldsInstructionsSecondaryAction"); }
  /**
   * Casts the int to short and goes through enumForId, so unknown ids throw instead of returning
   * null.
   */
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return enumForId((short) fieldId); }
}
