/*
 * Holds a list of fast-purchase entries and an optional disclaimer as a Thrift struct, where each
 * field counts as set exactly when it is non-null. Equality, hashing, ordering and text output all
 * check that presence before looking at values. read and write look up a scheme factory in SCHEMES
 * by the protocol's scheme class, so either the field-tagged StandardScheme or the bitset-prefixed
 * TupleScheme fills or emits the two public fields. Java serialization routes through write and
 * read over a compact protocol, and deepCopy goes through the copy constructor.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import app.support.MessageFormatter;

import hashing.HashCodeBuilder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TList;

import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

/**
 * There is no separate set flag in this struct; a field's presence is only its non-null state.
 */
public class MVWalletFastPurchase implements TBase, Serializable, Cloneable, Comparable {
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof MVWalletFastPurchase) {
            return equals((MVWalletFastPurchase) obj);
        }
        return false;
    }

    /**
     * Two instances are equal only when each field is either null in both, or present in both with
     * equal values; for the list this relies on List.equals, which compares elements in order.
     */
    public final boolean equals(MVWalletFastPurchase other) {
        if (other == null) {
            return false;
        }
        boolean thisPresentFastPurchaseList = isSetFastPurchaseList();
        boolean thatPresentFastPurchaseList = other.isSetFastPurchaseList();
        if (thisPresentFastPurchaseList || thatPresentFastPurchaseList) {
            // Exactly one side set means unequal, while both unset skips the value comparison
            // entirely.
            if (!thisPresentFastPurchaseList || !thatPresentFastPurchaseList) {
                return false;
            }
            if (!fastPurchaseList.equals(other.fastPurchaseList)) {
                return false;
            }
        }
        boolean thisPresentDisclaimer = isSetDisclaimer();
        boolean thatPresentDisclaimer = other.isSetDisclaimer();
        if (thisPresentDisclaimer || thatPresentDisclaimer) {
            if (!thisPresentDisclaimer || !thatPresentDisclaimer) {
                return false;
            }
            if (!disclaimer.equals(other.disclaimer)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field's presence is appended before its value, so an unset field and a set one hash
        // differently, in step with the presence checks in equals; the seed and the append order
        // fix the result.
        HashCodeBuilder builder = new HashCodeBuilder(1);
        boolean presentFastPurchaseList = isSetFastPurchaseList();
        builder.appendBoolean(presentFastPurchaseList);
        if (presentFastPurchaseList) {
            builder.appendObject(fastPurchaseList);
        }
        boolean presentDisclaimer = isSetDisclaimer();
        builder.appendBoolean(presentDisclaimer);
        if (presentDisclaimer) {
            builder.appendObject(disclaimer);
        }
        return builder.hash;
    }

    @Override
    public final String toString() {
        // The list is always printed, as null when unset, but the disclaimer part, leading comma
        // included, appears only when set; an empty ArrayList and no disclaimer give
        // MVWalletFastPurchase(fastPurchaseList:[]).
        StringBuilder builder = new StringBuilder("MVWalletFastPurchase(fastPurchaseList:");
        List<MVFastPurchase> fastPurchaseList = this.fastPurchaseList;
        if (fastPurchaseList == null) {
            builder.append("null");
        } else {
            builder.append(fastPurchaseList);
        }
        if (isSetDisclaimer()) {
            builder.append(", ");
            builder.append("disclaimer:");
            MVFastPurchaseDisclaimer disclaimer = this.disclaimer;
            if (disclaimer == null) {
                builder.append("null");
            } else {
                builder.append(disclaimer);
            }
        }
        return builder.append(")").toString();
    }

    @Override
    public final int compareTo(Object obj) {
        // A null argument passes the cast and then throws NullPointerException at getClass; an
        // argument of another type throws ClassCastException.
        MVWalletFastPurchase other = (MVWalletFastPurchase) obj;
        // Instances of different runtime classes are ordered by class name alone.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // Boolean false sorts before true, so an instance without the field orders ahead of one
        // with it before any values are compared.
        int lastComparison = Boolean.valueOf(isSetFastPurchaseList()).compareTo(Boolean.valueOf(other.isSetFastPurchaseList()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFastPurchaseList()) {
            // TBaseHelper orders the lists by size first and then element by element.
            lastComparison = TBaseHelper.compareTo(fastPurchaseList, other.fastPurchaseList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDisclaimer()).compareTo(Boolean.valueOf(other.isSetDisclaimer()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDisclaimer()) {
            // Reached only when both disclaimers are set, because the presence comparison above
            // has already returned otherwise.
            lastComparison = disclaimer.compareTo(other.disclaimer);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Wire descriptors: type 15 is Thrift's list type and 12 its struct type; the short is the
     * field id that readers match on.
     */
    public static final TField FAST_PURCHASE_LIST_FIELD_DESC = new TField("fastPurchaseList", (byte) 15, (short)1);
    public static final TField DISCLAIMER_FIELD_DESC = new TField("disclaimer", (byte) 12, (short)2);

    /**
     * Maps a scheme class to its factory, filled by the static block near the end; being raw,
     * lookups must be cast.
     */
    public static final HashMap SCHEMES = new HashMap<>();

    /**
     * Null means unset, and the field is then left out of both encodings.
     */
    public List<MVFastPurchase> fastPurchaseList;
    public MVFastPurchaseDisclaimer disclaimer; // optional

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
        FAST_PURCHASE_LIST((short)1, "fastPurchaseList"),
        DISCLAIMER((short)2, "disclaimer");

        /**
         * Filled once from every constant in the static block below, so findByName returns null
         * for any other name.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1: // FAST_PURCHASE_LIST
                    return FAST_PURCHASE_LIST;
                case 2: // DISCLAIMER
                    return DISCLAIMER;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    private _Fields optionals[] = new _Fields[] { _Fields.DISCLAIMER };

    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // Requirement code 3 marks the list as a default-requirement field and 2 marks the
        // disclaimer optional; the list entry nests element metadata naming MVFastPurchase.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.FAST_PURCHASE_LIST, new FieldMetaData("fastPurchaseList", (byte) 3, 
            new ListMetaData((byte) 15, 
                new StructMetaData((byte) 12, MVFastPurchase.class))));
        tmpMap.put(_Fields.DISCLAIMER, new FieldMetaData("disclaimer", (byte) 2, 
            new StructMetaData((byte) 12, MVFastPurchaseDisclaimer.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class in FieldMetaData's global registry so metadata
        // lookups by class can find it.
        FieldMetaData.addStructMetaDataMap(MVWalletFastPurchase.class, metaDataMap);
    }
    
    /**
     * Leaves both fields null, that is, unset.
     */
    public MVWalletFastPurchase() {
    }

    public MVWalletFastPurchase(
        List<MVFastPurchase> fastPurchaseList) {
    this();
        // Stores the caller's list itself, not a copy, so later changes to that list show through
        // here; the disclaimer stays unset.
        this.fastPurchaseList = fastPurchaseList;
}

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public MVWalletFastPurchase(MVWalletFastPurchase other) {
        // Builds a new ArrayList of the same size and copies each element with MVFastPurchase's
        // copy constructor, so the two structs do not share a list; an unset source field stays
        // null here.
        if (other.isSetFastPurchaseList()) {
            List<MVFastPurchase> __this__fastPurchaseList = new ArrayList<>(other.fastPurchaseList.size());
            for (MVFastPurchase other_element : other.fastPurchaseList) {
                __this__fastPurchaseList.add(new MVFastPurchase(other_element));
            }
            this.fastPurchaseList = __this__fastPurchaseList;
        }
        if (other.isSetDisclaimer()) {
            this.disclaimer = new MVFastPurchaseDisclaimer(other.disclaimer);
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVWalletFastPurchase(this);
    }

    public final boolean isSetFastPurchaseList() {
        return this.fastPurchaseList != null;
    }

    public final boolean isSetDisclaimer() {
        return this.disclaimer != null;
    }

    /**
     * A scheme class not registered in SCHEMES gives a null factory and so a NullPointerException.
     */
    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVWalletFastPurchase struct = (MVWalletFastPurchase) base;
            TField schemeField;
            iprot.readStructBegin();
            // Field headers are read until the stop marker of type 0; nothing is cleared first, so
            // a field absent from the input keeps whatever value the struct already held.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                case 1: // FAST_PURCHASE_LIST
                    // A field whose wire type differs from the expected one is skipped rather than
                    // treated as an error, leaving the field untouched.
                    if (schemeField.type != 15) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    } else {
                        TList _list = iprot.readListBegin();
                        // The list is sized from the header count and replaced as a whole, each
                        // element read as a nested struct in order.
                        struct.fastPurchaseList = new ArrayList<>(_list.size);
                        for (int _i = 0; _i < _list.size; ++_i) {
                            MVFastPurchase _value_element;
                            _value_element = new MVFastPurchase();
                            _value_element.read(iprot);
                            struct.fastPurchaseList.add(_value_element);
                        }
                        iprot.readListEnd();
                    }
                    break;
                case 2: // DISCLAIMER
                    if (schemeField.type != 12) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    } else {
                        struct.disclaimer = new MVFastPurchaseDisclaimer();
                        struct.disclaimer.read(iprot);
                    }
                    break;
                default:
                    // Unknown field ids are skipped so the rest of the struct can still be read.
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVWalletFastPurchase struct = (MVWalletFastPurchase) base;
            TField _field;
            // Each present field is framed by its descriptor, and the stop marker written after
            // them is what ends the reader's field loop.
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (struct.fastPurchaseList != null) {
                _field = FAST_PURCHASE_LIST_FIELD_DESC;
                oprot.writeFieldBegin(_field);
                {
                    // The header declares element type 12, a struct, and the element count, after
                    // which each element writes itself.
                    oprot.writeListBegin(new TList((byte) 12, struct.fastPurchaseList.size()));
                    {
                        for (MVFastPurchase _value_element : struct.fastPurchaseList) {
                            _value_element.write(oprot);
                        }
                        oprot.writeListEnd();
                    }
                }
                oprot.writeFieldEnd();
            }
            if (struct.disclaimer != null) {
                if (struct.isSetDisclaimer()) {
                    _field = DISCLAIMER_FIELD_DESC;
                    oprot.writeFieldBegin(_field);
                    struct.disclaimer.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new TupleScheme();
        }
    }

    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVWalletFastPurchase st = (MVWalletFastPurchase) base;
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // Bit 0 flags the list and bit 1 the disclaimer; with only the list set, the output is
            // the two-bit set, then the list size as an i32, then each element.
            BitSet optionals = new BitSet();
            if (st.isSetFastPurchaseList()) {
                optionals.set(0);
            }
            if (st.isSetDisclaimer()) {
                optionals.set(1);
            }
            oprot.writeBitSet(optionals, 2);
            if (st.isSetFastPurchaseList()) {
                {
                    // No list header here, only the count, which the reader uses to size and fill
                    // its list.
                    oprot.writeI32(st.fastPurchaseList.size());
                    for (MVFastPurchase _value_element : st.fastPurchaseList) {
                        _value_element.write(oprot);
                    }
                }
            }
            if (st.isSetDisclaimer()) {
                st.disclaimer.write(oprot);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVWalletFastPurchase st = (MVWalletFastPurchase) base;
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // Bits and fields must be read in exactly the order write produced them, because the
            // tuple encoding carries no field ids or types.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                {
                    int _size = iprot.readI32();
                    st.fastPurchaseList = new ArrayList<>(_size);
                    for (int _i = 0; _i < _size; ++_i) {
                        {
                            MVFastPurchase _value_element;
                            _value_element = new MVFastPurchase();
                            _value_element.read(iprot);
                            st.fastPurchaseList.add(_value_element);
                        }
                    }
                }
            }
            if (incoming.get(1)) {
                {
                    st.disclaimer = new MVFastPurchaseDisclaimer();
                    st.disclaimer.read(iprot);
                }
            }
        }
    }

    static {
        // Static initializers run in textual order, so SCHEMES already exists when these entries
        // are added.
        SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Java serialization goes through Thrift's compact protocol over the object stream,
            // which reports the standard scheme; a TException comes out wrapped in an IOException.
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Uses the same compact protocol as writeObject so the bytes written there are read
            // back field by field.
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Generic access by _Fields constant is handed to StructFields together with this instance.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
