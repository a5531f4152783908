/*
 * Defines a Thrift struct with an integer item id and an optional list of string parameters, along
 * with its field metadata, equality, hashing, ordering and two wire encodings. read and write look
 * up a scheme in the static schemes map by the protocol's scheme class. Field-tagged protocols
 * therefore go through MVMapItemStandardScheme, and TTupleProtocol goes through
 * MVMapItemTupleScheme. Presence is tracked in two ways: bit 0 of __isset_bitfield for the
 * primitive itemId, and non-null for itemParams. The copy constructor, compareTo and the tuple
 * codec all rely on these. Java serialization is routed through the Thrift compact protocol by
 * readObject and writeObject.
 */
package com.telmezo.cytadex.protocol.mapitems;

import org.apache.thrift.EncodingUtils;

import hashing.HashCodeBuilder;

import hashing.HashCodeBuilders;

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

import app.support.MessageFormatter;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import text.StringBuilders;

public class MVMapItem implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Wire descriptors with field ids 1 and 2, where type 8 is Thrift I32 and 15 is LIST. The
     * standard scheme writes these headers, and its read switch matches the same ids and types.
     */
    public static final TField ITEM_ID_FIELD_DESC = new TField("itemId", (byte)8, (short)1);
    public static final TField ITEM_PARAMS_FIELD_DESC = new TField("itemParams", (byte)15, (short)2);
    /**
     * Maps a scheme class, StandardScheme or TupleScheme, to the factory that builds the codec.
     * read and write look it up with the protocol's getScheme().
     */
    public static final HashMap schemes = new HashMap();
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Bit 0 records whether itemId was assigned, because a primitive int cannot be null.
     * itemParams needs no bit since null means unset.
     */
    private byte __isset_bitfield = 0;
    public int itemId;
    public List<String> itemParams;

    static {
        schemes.put(StandardScheme.class, new MVMapItemStandardSchemeFactory());
        schemes.put(TupleScheme.class, new MVMapItemTupleSchemeFactory());
        Map tempMap = new EnumMap(_Fields.class);
        // Requirement type 3 is Thrift's default requirement. The list metadata declares element
        // type 11, which is STRING.
        tempMap.put(_Fields.ITEM_ID, new FieldMetaData("itemId", (byte)3, new FieldValueMetaData((byte)8, false)));
        tempMap.put(_Fields.ITEM_PARAMS, new FieldMetaData("itemParams", (byte)3,
               new ListMetaData((byte) 15, 
               new FieldValueMetaData((byte)11, false))));
        metaDataMap = Collections.unmodifiableMap(tempMap);
        // Registers the map globally so generic Thrift code can look up this struct's fields by
        // its class.
        FieldMetaData.addStructMetaDataMap(MVMapItem.class, metaDataMap);
    }

    public MVMapItem() {
    }

    /**
     * Marks itemId as set even when it is 0. itemParams is stored by reference, so later changes
     * to the caller's list show through here, and a null argument leaves it unset.
     */
    public MVMapItem(int itemId, List<String> itemParams) {
        this();
        this.itemId = itemId;
        setItemIdIsSet();
        this.itemParams = itemParams;
    }

    /**
     * Performs a deep copy on the given object.
     * @param source to be copied.
     */
    public MVMapItem(MVMapItem source) {
        // Copying the bitfield carries over itemId's set or unset state. The new ArrayList gives
        // the copy its own list, while the String elements are shared, which is harmless because
        // strings are immutable.
        __isset_bitfield = source.__isset_bitfield;
        itemId = source.itemId;
        if (source.isItemParamsSet()) {
            itemParams = new ArrayList(source.itemParams);
        }
    }

    /**
     * Marks the item id as set.
     */
    public final void setItemIdIsSet() {
        // EncodingUtils.setBit returns a new byte rather than changing the field in place, so the
        // result must be assigned back.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, true);
    }

    /**
     * Returns whether item id is set.
     * @return whether item id is set.
     */
    public final boolean isItemIdSet() {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    /**
     * Returns whether item params are set.
     * @return whether item params are set.
     */
    public final boolean isItemParamsSet() {
        return itemParams != null;
    }

    /**
     * Dispatches on the protocol's scheme class. For example, a TCompactProtocol reports
     * StandardScheme and gets the field-tagged codec, while a TTupleProtocol gets the tuple codec.
     */
    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVMapItem(itemId:");
        StringBuilders.appendParts(sb, itemId, ", ", "itemParams:");
        if (itemParams == null) {
            sb.append("null");
        } else {
            sb.append(itemParams);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Java deserialization does not run a constructor, so the bitfield is cleared before decoding.
     * The stream holds the compact Thrift encoding produced by writeObject, and a TException is
     * wrapped as an IOException to fit the Serializable contract.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVMapItem(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof MVMapItem) {
            return equals((MVMapItem)obj);
        }
        return false;
    }

    /**
     * itemId is compared by value whatever its set bit says. itemParams are equal when both are
     * null, or when both are non-null with equal contents, so null and an empty list differ.
     */
    private boolean equals(MVMapItem that) {
        boolean boolItemId = itemId == that.itemId;
        boolean boolItemParams = true;
        if (this.isItemParamsSet() || that.isItemParamsSet()) {
            boolItemParams = this.isItemParamsSet() && that.isItemParamsSet()
                             && itemParams.equals(that.itemParams);
        }
        return boolItemId && boolItemParams;
    }

    @Override
    public final int hashCode() {
        // The presence flag is mixed in before the list, so hashing follows the same
        // null-versus-present split that equals uses.
        HashCodeBuilder builder = HashCodeBuilders.newBuilder(true);
        builder.append(itemId);
        boolean hasItemParams = this.isItemParamsSet();
        builder.append(hasItemParams);
        if (hasItemParams) {
            builder.append(itemParams);
        }
        return builder.total;
    }

    @Override
    public final int compareTo(Object other) {
        int compare;
        // The cast throws ClassCastException when other is not an MVMapItem. An instance of a
        // different subclass is ordered by class name before any field is looked at.
        MVMapItem otherThat = (MVMapItem)other;
        if (!getClass().equals(otherThat.getClass())) {
            return getClass().getName().compareTo(otherThat.getClass().getName());
        }
        // Boolean ordering puts unset before set, so an item with no id sorts ahead of one whose
        // id is set. Ids are compared only when both are set.
        compare = Boolean.valueOf(this.isItemIdSet()).compareTo(otherThat.isItemIdSet());
        if (compare != 0) {
            return compare;
        }
        if (this.isItemIdSet()) {
            compare = TBaseHelper.compareTo(itemId, otherThat.itemId);
            if (compare != 0) {
                return compare;
            }
        }
        // A null itemParams sorts before a non-null one. Two non-null lists are then compared by
        // TBaseHelper.
        compare = Boolean.valueOf(this.isItemParamsSet()).compareTo(otherThat.isItemParamsSet());
        if (compare != 0) {
            return compare;
        }
        if (this.isItemParamsSet()) {
            compare = TBaseHelper.compareTo(itemParams, otherThat.itemParams);
            if (compare != 0) {
                return compare;
            }
        }
        return 0;
    }

    /**
     * Fields.
     */
    public enum _Fields implements TFieldIdEnum {
        ITEM_ID((short)1, "itemId"),
        ITEM_PARAMS((short)2, "itemParams");

        /**
         * Filled once in the static block from each constant's field name, so findByName is a
         * single map lookup and returns null for an unknown name.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         * @param fieldId giving fieldId.
         * @return field.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Field ids are the Thrift tags 1 and 2. Any other id, such as 0 or 3, yields null.
            switch (fieldId) {
                case 1: {
                    return ITEM_ID;
                }
                case 2: {
                    return ITEM_PARAMS;
                }
                default: {
                    return null;
                }
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         * @param fieldId giving fieldId.
         * @return field.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields field = findByThriftId(fieldId);
            if (field == null) {
                throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            }
            return field;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         * @param name giving name.
         * @return field.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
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
    }

    public static final class MVMapItemStandardScheme extends StandardScheme {
        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVMapItem struct = (MVMapItem) base;
            TField schemeField;
            // Reads fields in whatever order they arrive until a header with type 0, STOP,
            // appears. A field absent from the stream leaves the struct's current value untouched.
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        // A known id arriving with a different wire type is skipped rather than
                        // failing. Any unknown id is skipped the same way, so streams carrying
                        // extra fields can still be read.
                        if (schemeField.type == 8) {
                            struct.itemId = iprot.readI32();
                            struct.setItemIdIsSet();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 15) {
                            TList list8 = iprot.readListBegin();
                            // The list is pre-sized from the element count in its header, and each
                            // element is read as a string.
                            struct.itemParams = new ArrayList<String>(list8.size);
                            String elem9;
                            for (int i9 = 0; i9 < list8.size; ++i9) {
                                elem9 = iprot.readString();
                                struct.itemParams.add(elem9);
                            }
                            iprot.readListEnd();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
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
            MVMapItem struct = (MVMapItem) base;
            TField iter = ITEM_ID_FIELD_DESC;
            // itemId is written even when its set bit is clear, so a reader always receives field
            // 1 and marks it set. itemParams is written only when it is non-null.
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            oprot.writeFieldBegin(ITEM_ID_FIELD_DESC);
            oprot.writeI32(struct.itemId);
            oprot.writeFieldEnd();
            if (struct.itemParams != null) {
                oprot.writeFieldBegin(ITEM_PARAMS_FIELD_DESC);
                // The list header carries element type 11 (STRING) and the size, followed by one
                // string per element.
                oprot.writeListBegin(new TList((byte)11, struct.itemParams.size()));
                String iter8;
                Iterator iterator;
                iterator = struct.itemParams.iterator();
                while (iterator.hasNext()) {
                    iter8 = (String)iterator.next();
                    oprot.writeString(iter8);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            // The STOP marker ends the struct and is what the read loop waits for.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Each getScheme call builds a new scheme instance.
     */
    public static final class MVMapItemStandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVMapItemStandardScheme();
        }
    }

    public static final class MVMapItemTupleScheme extends TupleScheme {
        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVMapItem struct = (MVMapItem) base;
            TTupleProtocol iprot;
            iprot = (TTupleProtocol)prot;
            // The tuple encoding has no field headers. A two-bit set says which fields follow, and
            // values come in a fixed order, so read must mirror write exactly. For example, itemId
            // 7 with null params encodes as bits {0}, then the I32 7, and nothing more.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.itemId = iprot.readI32();
                struct.setItemIdIsSet();
            }
            if (incoming.get(1)) {
                // The list arrives as an I32 count followed by that many strings, with no
                // element-type header.
                int size16 = iprot.readI32();
                struct.itemParams = new ArrayList<String>(size16);
                String elem17;
                for (int i17 = 0; i17 < size16; ++i17) {
                    elem17 = iprot.readString();
                    struct.itemParams.add(elem17);
                }
            }
        }

        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVMapItem struct = (MVMapItem) base;
            TTupleProtocol oprot;
            oprot = (TTupleProtocol)prot;
            // Bit positions must match the ones the reader tests: 0 for itemId and 1 for
            // itemParams.
            BitSet optionals = new BitSet();
            if (struct.isItemIdSet()) {
                optionals.set(0);
            }
            if (struct.isItemParamsSet()) {
                optionals.set(1);
            }
            oprot.writeBitSet(optionals, 2);
            if (struct.isItemIdSet()) {
                oprot.writeI32(struct.itemId);
            }
            String elem13;
            Iterator iter13;
            if (struct.isItemParamsSet()) {
                oprot.writeI32(struct.itemParams.size());
                iter13 = struct.itemParams.iterator();
                while (iter13.hasNext()) {
                    elem13 = (String)iter13.next();
                    oprot.writeString(elem13);
                }
            }
        }
    }

    public static final class MVMapItemTupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVMapItemTupleScheme();
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Like the neighbouring accessors, this forwards the generic TBase field API to StructFields,
   * passing this struct and the requested field constant.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
