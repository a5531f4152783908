/*
 * Defines a Thrift struct that pairs an optional price reference string with an optional list of
 * MVPTBActivation records, and serializes it through either the standard (field-tagged) or the
 * tuple (bitset-prefixed) scheme. Both write and read look up a scheme factory in SCHEMES by the
 * protocol's scheme class, so every encoding path ends in the nested StandardScheme or
 * TupleScheme. Java serialization is routed through the same Thrift code using the compact
 * protocol. A field counts as set exactly when it is non-null, and equality, ordering, hashing,
 * copying and both schemes all rely on that rule.
 */
package com.telmezo.cytadex.protocol.ptb.activations;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import app.support.MessageFormatter;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVPTBActivationsGroup implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Wire descriptors used by the standard scheme: type 11 is Thrift's string type and 15 its
     * list type, and the ids 1 and 2 must match the cases in StandardScheme.read and in
     * _Fields.findByThriftId.
     */
    public static final TField PRICE_REFERENCE_FIELD_DESC = new TField("priceReference", (byte) 11, (short) 1);
    public static final TField ACTIVATIONS_FIELD_DESC = new TField("activations", (byte) 15, (short) 2);
    /**
     * Maps a scheme class (what TProtocol.getScheme returns) to the factory for it; write and read
     * cast the lookup result without a null check, so a protocol whose scheme class is not
     * registered here fails there.
     */
    public static final HashMap SCHEMES = new HashMap();
    public static final Map<_Fields, FieldMetaData> META_DATA_MAP;

    static {
        SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        // Requirement type 3 is Thrift's default (neither required nor optional); the list entry
        // records element type 12 (struct) bound to MVPTBActivation, and the map is registered
        // globally so Thrift metadata lookups by class can find it.
        EnumMap map = new EnumMap(_Fields.class);
        map.put(_Fields.PRICE_REFERENCE, new FieldMetaData("priceReference", (byte) 3, new FieldValueMetaData((byte) 11, false)));
        map.put(_Fields.ACTIVATIONS, new FieldMetaData("activations", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVPTBActivation.class))));
        META_DATA_MAP = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(MVPTBActivationsGroup.class, META_DATA_MAP);
    }

    public String priceReference;
    public List<MVPTBActivation> activations;

    public MVPTBActivationsGroup() {
    }

    /**
     * Replaces default Java deserialization: the object's state is read as a compact-protocol
     * Thrift struct from the stream, and any TException is wrapped in IOException as the
     * serialization contract requires.
     */
    private void readObject(ObjectInputStream in)
            throws java.io.IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Counterpart of readObject; both must use the same protocol, or a serialized object cannot be
     * read back.
     */
    private void writeObject(ObjectOutputStream oos)
            throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(oos)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    @Override
    public final void write(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().write(iprot, this);
    }

    /**
     * Two fields match when both are unset, or both are set and equal; one set and one unset is a
     * mismatch, and the short-circuit order keeps equals from being called on a null field.
     */
    public final boolean deepEquals(MVPTBActivationsGroup thatMvptbActivationsGroup) {
        if (thatMvptbActivationsGroup == null) {
            return false;
        }
        boolean isThisPriceReferenceSet = isSetPriceReference();
        boolean isThatPriceReferenceSet = thatMvptbActivationsGroup.isSetPriceReference();
        if ((isThisPriceReferenceSet || isThatPriceReferenceSet) && (!isThisPriceReferenceSet || !isThatPriceReferenceSet || !this.priceReference.equals(thatMvptbActivationsGroup.priceReference))) {
            return false;
        }
        boolean isThisActivationsSet = isSetActivations();
        boolean isThatActivationsSet = thatMvptbActivationsGroup.isSetActivations();
        if ((isThisActivationsSet || isThatActivationsSet) && (!isThisActivationsSet || !isThatActivationsSet || !this.activations.equals(thatMvptbActivationsGroup.activations))) {
            return false;
        }
        return true;
    }

    @Override
    public final TBase deepCopy() {
        return new MVPTBActivationsGroup(this);
    }

    public final boolean isSetActivations() {
        return this.activations != null;
    }

    public final boolean isSetPriceReference() {
        return this.priceReference != null;
    }

    /**
     * Orders first by class name when classes differ, then field by field in id order: for each
     * field an unset value sorts before a set one (Boolean false < true), and only when both are
     * set are the values compared. A non-MVPTBActivationsGroup argument fails at the cast with
     * ClassCastException.
     */
    @Override
    public final int compareTo(Object other) {
        MVPTBActivationsGroup typedOther = (MVPTBActivationsGroup) other;
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        int valueComparison = Boolean.valueOf(isSetPriceReference()).compareTo(Boolean.valueOf(typedOther.isSetPriceReference()));
        if (valueComparison != 0) {
            return valueComparison;
        }
        if (isSetPriceReference()) {
            valueComparison = this.priceReference.compareTo(typedOther.priceReference);
            if (valueComparison != 0) {
                return valueComparison;
            }
        }
        valueComparison = Boolean.valueOf(isSetActivations()).compareTo(Boolean.valueOf(typedOther.isSetActivations()));
        if (valueComparison != 0) {
            return valueComparison;
        }
        if (isSetActivations()) {
            // TBaseHelper compares the lists element by element and then by size, so this relies
            // on MVPTBActivation being comparable.
            valueComparison = TBaseHelper.compareTo(this.activations, typedOther.activations);
            if (valueComparison != 0) {
                return valueComparison;
            }
        }
        return 0;
    }

    @Override
    public final boolean equals(Object that) {
        // Delegates to deepEquals, so equality follows the same set/unset rule that hashCode
        // mirrors below.
        if (that == null) {
            return false;
        }
        if (that instanceof MVPTBActivationsGroup) {
            return deepEquals((MVPTBActivationsGroup) that);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The presence flag is appended before each value, so equal objects under deepEquals feed
        // the builder the same sequence and get the same hash.
        HashCodeBuilder builder = new HashCodeBuilder(1);
        boolean present_priceReference = isSetPriceReference();
        builder.appendBoolean(present_priceReference);
        if (present_priceReference) {
            builder.appendObject(this.priceReference);
        }
        boolean present_activations = isSetActivations();
        builder.appendBoolean(present_activations);
        if (present_activations) {
            builder.appendObject(this.activations);
        }
        return builder.hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVPTBActivationsGroup(");
        sb.append("priceReference:");
        if (this.priceReference == null) {
            sb.append("null");
        } else {
            sb.append(this.priceReference);
        }
        sb.append(", ");
        sb.append("activations:");
        if (this.activations == null) {
            sb.append("null");
        } else {
            sb.append(this.activations);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * The list is stored as passed, not copied, so later changes the caller makes to it show
     * through in this struct.
     */
    public MVPTBActivationsGroup(String priceReference, List<MVPTBActivation> activations) {
        this();
        this.priceReference = priceReference;
        this.activations = activations;
    }

    /**
     * Copies are deep for the list: each element is rebuilt through MVPTBActivation's copy
     * constructor, so editing an activation in the copy leaves the source untouched; the String is
     * shared since it is immutable. A null argument throws NullPointerException.
     */
    public MVPTBActivationsGroup(MVPTBActivationsGroup other) {
        if (other.isSetPriceReference()) {
            this.priceReference = other.priceReference;
        }
        if (other.isSetActivations()) {
            List<MVPTBActivation> __this__activations = new ArrayList(other.activations.size());
            for (MVPTBActivation other_element : other.activations) {
                __this__activations.add(new MVPTBActivation(other_element));
            }
            this.activations = __this__activations;
        }
    }

    /**
     * Each call returns a new scheme instance; the schemes keep no state, so this only decides
     * which encoding class handles the struct.
     */
    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new TupleScheme();
        }
    }

    /**
     * Field identifiers pairing each Thrift id with its name, used for lookup by id or by name.
     */
    public enum _Fields implements TFieldIdEnum {
        PRICE_REFERENCE((short) 1, "priceReference"),
        ACTIVATIONS((short) 2, "activations");

        private static final Map<String, _Fields> byName = new HashMap();
        private final String _fieldName;
        private final short _thriftId;

        static {
            // Fills the name index once when the enum is loaded; names are unique, so no entry
            // overwrites another.
            Iterator iterator = EnumSet.allOf(_Fields.class).iterator();
            while (iterator.hasNext()) {
                _Fields field = (_Fields) iterator.next();
                byName.put(field.getFieldName(), field);
            }
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        /**
         * Returns null for an unknown name rather than throwing.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return PRICE_REFERENCE;
                case 2:
                    return ACTIVATIONS;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as findByThriftId but an unknown id, e.g. 3, raises IllegalArgumentException
         * instead of returning null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException(MessageFormatter.concat(fieldId, "Field ", " doesn't exist!"));
        }

        @Override
        public final short getThriftFieldId() {
            return this._thriftId;
        }

        public final String getFieldName() {
            return this._fieldName;
        }
    }

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        @Override
        public final void write(TProtocol oprot, TBase struct) throws TException {
            MVPTBActivationsGroup structure = (MVPTBActivationsGroup) struct;
            // Null fields are left out entirely rather than written as empty, which is how the
            // reader tells unset from set; the field-stop marker after the last field is what ends
            // the reader's loop.
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if (structure.priceReference != null) {
                oprot.writeFieldBegin(MVPTBActivationsGroup.PRICE_REFERENCE_FIELD_DESC);
                oprot.writeString(structure.priceReference);
                oprot.writeFieldEnd();
            }
            if (structure.activations != null) {
                oprot.writeFieldBegin(MVPTBActivationsGroup.ACTIVATIONS_FIELD_DESC);
                // The list header declares element type 12 (struct) and the count, then each
                // activation writes itself as a nested struct.
                oprot.writeListBegin(new TList((byte) 12, structure.activations.size()));
                for (MVPTBActivation activation : structure.activations) {
                    activation.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public final void read(TProtocol iprot, TBase struct) throws TException {
            MVPTBActivationsGroup structure = (MVPTBActivationsGroup) struct;
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == (byte) 0) {
                    iprot.readStructEnd();
                    return;
                }
                switch (schemeField.id) {
                    case 1:
                        // A known id with an unexpected wire type is skipped rather than rejected,
                        // so the value is consumed and the struct stays unset for that field.
                        if (schemeField.type != (byte) 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        structure.priceReference = iprot.readString();
                        break;
                    case (short) 2:
                        if (schemeField.type != (byte) 15) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        TList list = iprot.readListBegin();
                        // A new list always replaces any existing one; its size comes from the
                        // list header, so for example a header of size 3 yields exactly three
                        // activations read in order.
                        structure.activations = new ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            MVPTBActivation activation = new MVPTBActivation();
                            activation.read(iprot);
                            structure.activations.add(activation);
                        }
                        iprot.readListEnd();
                        break;
                    // Unknown field ids are skipped whole, which lets this reader accept data
                    // written with extra fields.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }
        }
    }

    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {
        /**
         * The tuple encoding carries no field ids or types: a two-bit presence mask comes first,
         * then the present values in fixed id order. Reader and writer must agree on this exact
         * layout, and the cast means it only works with a TTupleProtocol.
         */
        @Override
        public final void write(TProtocol prot, TBase struct) throws TException {
            MVPTBActivationsGroup structure = (MVPTBActivationsGroup) struct;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (structure.isSetPriceReference()) {
                optionals.set(0);
            }
            if (structure.isSetActivations()) {
                optionals.set(1);
            }
            // Bit 0 marks priceReference and bit 1 marks activations; for example a struct with
            // only activations set writes a mask with just bit 1, then the list count and
            // elements.
            oprot.writeBitSet(optionals, 2);
            if (structure.isSetPriceReference()) {
                oprot.writeString(structure.priceReference);
            }
            if (structure.isSetActivations()) {
                // Unlike the standard scheme, the list has no header here, only an i32 count,
                // because the element type is implied by the schema.
                oprot.writeI32(structure.activations.size());
                for (MVPTBActivation activation : structure.activations) {
                    activation.write(oprot);
                }
            }
        }

        @Override
        public final void read(TProtocol prot, TBase struct) throws TException {
            MVPTBActivationsGroup structure = (MVPTBActivationsGroup) struct;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Bits must be read in the same width and order as written; a clear bit leaves the
            // matching field as it was.
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                structure.priceReference = iprot.readString();
            }
            if (incoming.get(1)) {
                int size = iprot.readI32();
                structure.activations = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    MVPTBActivation activation = new MVPTBActivation();
                    activation.read(iprot);
                    structure.activations.add(activation);
                }
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Generic field access is delegated to the shared StructFields helper rather than implemented
   * per field here.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  /**
   * Like the other generic accessors, this delegates to StructFields and does not touch the fields
   * directly.
   */
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
