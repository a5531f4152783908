/*
 * Holds a trip cost as a Thrift struct with an optional text description and a nested
 * MVCurrencyAmount price, and moves it through Thrift protocols. read and write look up the
 * protocol's scheme class in the shared schemes map and hand the struct to either the field-tagged
 * StandardScheme or the compact TupleScheme. Both schemes write a field only when it is non-null,
 * and on reading leave absent fields untouched. Java serialization runs through the same write and
 * read over a TCompactProtocol wrapped around the object stream. equals, hashCode and compareTo
 * all treat a null field as unset and weigh presence before value.
 */
package com.telmezo.cytadex.protocol.ralneVan;

import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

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
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;

public class MVTripCost implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Descriptors used by StandardScheme.write: id 1 with Thrift type code 11 (string) and id 2
     * with code 12 (struct); these ids and codes must match the case labels and type checks in
     * StandardScheme.read and in _Fields.findByThriftId.
     */
    public static final org.apache.thrift.protocol.TField COST_DESCRIPTION_FIELD_DESC = new org.apache.thrift.protocol.TField("costDescription", (byte)11, (short)1);
    public static final org.apache.thrift.protocol.TField PRICE_FIELD_DESC = new org.apache.thrift.protocol.TField("price", (byte)12, (short)2);

    /**
     * Keyed by the scheme class a protocol reports from getScheme(); read and write cast the value
     * found here to SchemeFactory, so only the two classes registered below resolve to a scheme.
     */
    public static final HashMap schemes = new HashMap<>();

    static {
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }

    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // Built in an EnumMap, wrapped unmodifiable, then registered with FieldMetaData under
        // MVTripCost.class so Thrift's metadata lookup by struct class finds these two entries.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.COST_DESCRIPTION, new FieldMetaData("costDescription", (byte) 3,
                new FieldValueMetaData((byte) 11, false)));
        tmpMap.put(_Fields.PRICE, new FieldMetaData("price", (byte) 3,
                new StructMetaData((byte) 12, MVCurrencyAmount.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MVTripCost.class, metaDataMap);
    }

    public String costDescription;
    public MVCurrencyAmount price;

    /** The fields of this struct, with lookups by name and by thrift id. */
    public enum _Fields implements TFieldIdEnum {
        COST_DESCRIPTION((short)1, "costDescription"),
        PRICE((short)2, "price");

        /**
         * Filled once during class initialization from every constant's field name; findByName
         * returns null for a name not listed, such as "cost".
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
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

        /**
         * Same lookup as findByThriftId, but an unknown id, e.g. 3, becomes an
         * IllegalArgumentException whose message MessageFormatter builds from the id.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            return fields;
        }

        /**
         * Wire id 1 gives COST_DESCRIPTION and 2 gives PRICE; any other id gives null rather than
         * throwing.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return COST_DESCRIPTION;
                case 2:
                    return PRICE;
                default:
                    return null;
            }
        }
    }

    public MVTripCost() {
    }

    /**
     * Values are stored as given, so passing null for either leaves that field unset.
     */
    public MVTripCost(
            String costDescription,
            MVCurrencyAmount price)
    {
        this();
        this.costDescription = costDescription;
        this.price = price;
    }

    /**
     * The description String is shared as is, while price becomes a new MVCurrencyAmount built
     * from the other's price, so the copy holds its own price object; fields unset in the source
     * stay null.
     */
    public MVTripCost(MVTripCost other) {
        if (other.isSetCostDescription()) {
            this.costDescription = other.costDescription;
        }
        if (other.isSetPrice()) {
            this.price = new MVCurrencyAmount(other.price);
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVTripCost(this);
    }

    /**
     * Presence is nullness alone; there is no separate bit field, so assigning null to a public
     * field unsets it.
     */
    public final boolean isSetCostDescription() {
        return this.costDescription != null;
    }

    public final boolean isSetPrice() {
        return this.price != null;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof MVTripCost) {
            MVTripCost other = (MVTripCost) that;
            boolean this_present_costDescription = this.isSetCostDescription();
            boolean that_present_costDescription = other.isSetCostDescription();
            // A field matches when both sides lack it, or both have it and the values are equal;
            // e.g. a null description against "Fuel" is unequal. Price equality is delegated to
            // MVCurrencyAmount.isEqualTo.
            if (!this_present_costDescription && !that_present_costDescription
                    || this_present_costDescription && that_present_costDescription
                    && this.costDescription.equals(other.costDescription)) {
                boolean this_present_price = this.isSetPrice();
                boolean that_present_price = other.isSetPrice();
                if (!this_present_price && !that_present_price
                        || this_present_price && that_present_price && this.price.isEqualTo(other.price)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's presence flag is fed to the builder before its value, so presence takes
        // part in the hash just as it does in equals.
        HashCodeBuilder hcb = new HashCodeBuilder(1);

        boolean present_costDescription = true && this.isSetCostDescription();
        hcb.appendBoolean(present_costDescription);
        if (present_costDescription)
            hcb.appendObject(this.costDescription);

        boolean present_price = true && this.isSetPrice();
        hcb.appendBoolean(present_price);
        if (present_price)
            hcb.appendObject(this.price);

        return hcb.hash;
    }

    @Override
    public final int compareTo(Object o) {
        // Any argument that is not an MVTripCost fails this cast with a ClassCastException; the
        // class-name ordering below only separates subclasses.
        MVTripCost other = (MVTripCost) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts unset (false) before set (true): this without a description
        // against one with it returns -1 without looking at values.
        lastComparison = Boolean.valueOf(isSetCostDescription()).compareTo(other.isSetCostDescription());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCostDescription()) {
            lastComparison = this.costDescription.compareTo(other.costDescription);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPrice()).compareTo(other.isSetPrice());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPrice()) {
            // Price order is whatever MVCurrencyAmount.compareTo gives, reached only after both
            // descriptions match or both are absent.
            lastComparison = this.price.compareTo(other.price);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVTripCost(");

        sb.append("costDescription:");
        if (this.costDescription == null) {
            sb.append("null");
        } else {
            sb.append(this.costDescription);
        }
        sb.append(", ");
        sb.append("price:");
        if (this.price == null) {
            sb.append("null");
        } else {
            sb.append(this.price);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Replaces default Java field serialization with Thrift compact encoding; a TException is
     * rethrown wrapped in an IOException.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Fills this instance from the stream through the same scheme lookup as read; fields absent
     * from the stream stay null.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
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
            MVTripCost struct = (MVTripCost) base;
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            // Reads fields in any order until the stop marker (type 0); a field with a known id
            // but the wrong type, or with an unknown id, is skipped, so extra fields from a sender
            // do not break parsing.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 11) {
                            struct.costDescription = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 12) {
                            // A fresh MVCurrencyAmount is created and filled from the stream,
                            // replacing any price the struct already held.
                            struct.price = new MVCurrencyAmount();
                            struct.price.read(iprot);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVTripCost struct = (MVTripCost) base;

            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (struct.costDescription != null) {
                oprot.writeFieldBegin(COST_DESCRIPTION_FIELD_DESC);
                oprot.writeString(struct.costDescription);
                oprot.writeFieldEnd();
            }
            if (struct.price != null) {
                oprot.writeFieldBegin(PRICE_FIELD_DESC);
                struct.price.write(oprot);
                oprot.writeFieldEnd();
            }
            // The stop marker is what ends the reader's loop; without it StandardScheme.read would
            // keep reading past this struct.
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

    /**
     * Sends a 2-bit presence set (bit 0 description, bit 1 price) and then only the present
     * values, with no field ids, so writer and reader must agree on bit order, width and value
     * order.
     */
    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVTripCost struct = (MVTripCost) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetCostDescription()) {
                optionals.set(0);
            }
            if (struct.isSetPrice()) {
                optionals.set(1);
            }
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetCostDescription()) {
                oprot.writeString(struct.costDescription);
            }
            if (struct.isSetPrice()) {
                struct.price.write(oprot);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVTripCost struct = (MVTripCost) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Width 2 must match the writer's; e.g. with only price set the bits are {1}, so the
            // description is left alone and a price struct is read next.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.costDescription = iprot.readString();
            }
            if (incoming.get(1)) {
                struct.price = new MVCurrencyAmount();
                struct.price.read(iprot);
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
