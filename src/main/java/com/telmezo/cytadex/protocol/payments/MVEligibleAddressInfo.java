/*
 * A Thrift struct holding one optional field, id 1: a list of MVAddressCity entries. The read and
 * write methods look up a scheme factory by the protocol's scheme class. StandardScheme writes
 * tagged fields ended by a stop marker. TupleScheme writes a one-bit presence set, then the
 * element count and the elements. Java serialization is routed through the Thrift compact
 * protocol. Equality, hashing and ordering all treat a null list as unset, which differs from an
 * empty list.
 */
package com.telmezo.cytadex.protocol.payments;

import hashing.HashCodeBuilder;
import app.support.MessageFormatter;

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
import java.util.Iterator;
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
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Comparable is raw, so compareTo receives Object and casts it itself.
 */
public class MVEligibleAddressInfo implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Tag written before the list in the standard scheme: name eligibleCities, type 15 (list), id
     * 1.
     */
    public static final TField ELIGIBLE_CITIES_FIELD_DESC;
    /**
     * Keyed by scheme class; read and write index it with the protocol's getScheme() result, which
     * must be one of the two classes registered in the static block.
     */
    public static final HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory> SCHEME_FACTORIES;
    /**
     * Read-only view of the field metadata, also registered with FieldMetaData for this class in
     * the static block.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Null means unset; an empty list counts as set and is written as a zero-length list.
     */
    public List<MVAddressCity> eligibleCities;

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVEligibleAddressInfo struct = (MVEligibleAddressInfo) base;
            iprot.readStructBegin();
            // Reads fields until the stop marker (type 0)
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        // If field 1 arrives with a type other than list, its value is skipped and
                        // eligibleCities keeps whatever it held before the read.
                        if (schemeField.type != 15) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            TList _list0 = iprot.readListBegin();
                            // Replaces any earlier list, sized from the count in the list header.
                            struct.eligibleCities = new ArrayList(_list0.size);
                            for (int _i1 = 0; _i1 < _list0.size; _i1++) {
                                // Each element is a fresh MVAddressCity whose own read consumes
                                // its bytes from the same protocol, so elements are read strictly
                                // in order.
                                MVAddressCity _elem2 = new MVAddressCity();
                                _elem2.read(iprot);
                                struct.eligibleCities.add(_elem2);
                            }
                            iprot.readListEnd();
                            break;
                        }
                    // Unknown field ids are skipped by their type, so input carrying extra fields
                    // still parses.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVEligibleAddressInfo struct = (MVEligibleAddressInfo) base;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // A null list writes no field, only the stop marker, so it reads back as null, while
            // an empty list reads back as empty.
            if (struct.eligibleCities != null) {
                oprot.writeFieldBegin(MVEligibleAddressInfo.ELIGIBLE_CITIES_FIELD_DESC);
                // Element type 12 marks struct elements; the size is taken from the list at write
                // time.
                oprot.writeListBegin(new TList((byte) 12, struct.eligibleCities.size()));
                for (MVAddressCity _iter3 : struct.eligibleCities) {
                    _iter3.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static final class StandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {

        @Override
        public final org.apache.thrift.scheme.IScheme getScheme() {
            return new StandardScheme();
        }
    }

    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVEligibleAddressInfo struct = (MVEligibleAddressInfo) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // One bit per optional field tells which fields follow
            BitSet optionals = new BitSet();
            if (struct.isSetEligibleCities()) {
                // Bit 0 stands for eligibleCities, the only field.
                optionals.set(0);
            }
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetEligibleCities()) {
                // No field tags or element types in tuple form, only the count and the elements,
                // so reader and writer must agree on the field layout.
                oprot.writeI32(struct.eligibleCities.size());
                for (MVAddressCity _iter4 : struct.eligibleCities) {
                    _iter4.write(oprot);
                }
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVEligibleAddressInfo struct = (MVEligibleAddressInfo) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Must read the same one-bit width the writer used.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                // Example: bit 0 set and a count of 3 reads three MVAddressCity structs in order;
                // with bit 0 clear, eligibleCities is left untouched.
                int _size5 = iprot.readI32();
                struct.eligibleCities = new ArrayList(_size5);
                for (int _i6 = 0; _i6 < _size5; _i6++) {
                    MVAddressCity _elem7 = new MVAddressCity();
                    _elem7.read(iprot);
                    struct.eligibleCities.add(_elem7);
                }
            }
        }
    }

    public static final class TupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {

        @Override
        public final org.apache.thrift.scheme.IScheme getScheme() {
            return new TupleScheme();
        }
    }

    /**
     * Maps Thrift field ids and names to the one field of this struct.
     */
    public enum _Fields implements TFieldIdEnum {
        ELIGIBLE_CITIES((short) 1, "eligibleCities");

        private static final Map<String, _Fields> byName;
        private final String _fieldName;
        private final short _thriftId;

        static {
            // Filled once at class load from every constant's field name, for lookups by
            // findByName.
            byName = new HashMap();
            Iterator iterator = EnumSet.allOf(_Fields.class).iterator();
            while (iterator.hasNext()) {
                _Fields field = (_Fields) iterator.next();
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for any id without a field, e.g. 2.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ELIGIBLE_CITIES;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as findByThriftId, but an unknown id throws IllegalArgumentException instead
         * of returning null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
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
    }

    static {
        // Runs at class load, so the factories, field descriptor and metadata are ready before any
        // read or write.
        SCHEME_FACTORIES = new HashMap();
        SCHEME_FACTORIES.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        SCHEME_FACTORIES.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        ELIGIBLE_CITIES_FIELD_DESC = new TField("eligibleCities", (byte) 15, (short) 1);
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Byte 3 is the default requirement type; the metadata describes a list (15) of struct
        // (12) elements of class MVAddressCity.
        tmpMap.put(_Fields.ELIGIBLE_CITIES, new FieldMetaData("eligibleCities", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVAddressCity.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVEligibleAddressInfo.class, metaDataMap);
    }

    public MVEligibleAddressInfo() {
    }

    /**
     * Stores the given list reference as is, so later changes to the caller's list show through
     * this struct.
     */
    public MVEligibleAddressInfo(List<MVAddressCity> eligibleCities) {
        this();
        this.eligibleCities = eligibleCities;
    }

    /**
     * Deep copy: each element goes through MVAddressCity's copy constructor, so the copy shares no
     * elements with the source; a null source list stays null.
     */
    public MVEligibleAddressInfo(MVEligibleAddressInfo other) {
        if (other.isSetEligibleCities()) {
            List<MVAddressCity> __this__eligibleCities = new ArrayList(other.eligibleCities.size());
            for (MVAddressCity other_element : other.eligibleCities) {
                __this__eligibleCities.add(new MVAddressCity(other_element));
            }
            this.eligibleCities = __this__eligibleCities;
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVEligibleAddressInfo(this);
    }

    public final boolean isSetEligibleCities() {
        return this.eligibleCities != null;
    }

    @Override
    public final boolean equals(Object that) {
        // Two unset lists are equal and a set list never equals an unset one, even when it is
        // empty; otherwise List.equals compares the elements in order.
        if (that == null) {
            return false;
        }
        if (that instanceof MVEligibleAddressInfo) {
            MVEligibleAddressInfo other = (MVEligibleAddressInfo) that;
            boolean this_present_eligibleCities = isSetEligibleCities();
            boolean that_present_eligibleCities = other.isSetEligibleCities();
            if (!this_present_eligibleCities && !that_present_eligibleCities) {
                return true;
            }
            if (this_present_eligibleCities && that_present_eligibleCities && this.eligibleCities.equals(other.eligibleCities)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The presence flag is hashed before the list, following the same unset rule as equals.
        HashCodeBuilder builder = new HashCodeBuilder(1);
        boolean present = isSetEligibleCities();
        builder.appendBoolean(present);
        if (present) {
            builder.appendObject(this.eligibleCities);
        }
        return builder.hash;
    }

    @Override
    public final int compareTo(Object o) {
        // The argument must be an MVEligibleAddressInfo; the class-name comparison only separates
        // subclasses.
        MVEligibleAddressInfo other = (MVEligibleAddressInfo) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // Unset sorts before set, since Boolean false orders before true; e.g. a null list against
        // [a] gives a negative result.
        int lastComparison = Boolean.valueOf(isSetEligibleCities()).compareTo(Boolean.valueOf(other.isSetEligibleCities()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (!isSetEligibleCities()) {
            return 0;
        }
        // TBaseHelper compares list sizes first and then the elements pairwise, so a two-element
        // list sorts before a three-element one whatever the elements hold.
        int compareTo = TBaseHelper.compareTo(this.eligibleCities, other.eligibleCities);
        if (compareTo != 0) {
            return compareTo;
        }
        return 0;
    }

    // Reads through the scheme registered for the protocol's scheme type
    @Override
    public final void read(TProtocol iprot) throws TException {
        SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    // Writes through the scheme registered for the protocol's scheme type
    @Override
    public final void write(TProtocol oprot) throws TException {
        SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVEligibleAddressInfo(");
        sb.append("eligibleCities:");
        // An unset list prints as null; otherwise the list's own toString shows the elements.
        if (this.eligibleCities == null) {
            sb.append("null");
        } else {
            sb.append(this.eligibleCities);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Java serialization stores the struct in Thrift compact form over the object stream, wrapping
     * any TException in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Fields are filled only by the Thrift read, so if the stream holds no field 1,
            // eligibleCities stays null.
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
