/*
 * Holds a Thrift struct with one optional field, extras, a list of MVTaxiOrderExtra, and moves it
 * on and off the wire through two pluggable schemes. read and write look up the protocol's scheme
 * class in SCHEMES, whose factories build either a StandardScheme (field-tagged and ended by a
 * STOP marker) or a TupleScheme (a presence bitset followed by raw values). Each list element is
 * then serialized by its own read or write. A null extras means unset, and equals, compareTo,
 * hashCode, toString and both schemes all treat it apart from an empty list. Java serialization
 * goes through the same path using the compact protocol.
 */
package com.telmezo.cytadex.protocol.taxi;

import app.support.MessageFormatter;
import hashing.HashCodeBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.transport.TIOStreamTransport;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class MVTaxiOrderConfig implements org.apache.thrift.TBase, java.io.Serializable, Cloneable, Comparable {

    /**
     * Field id 1 with wire type LIST; the standard scheme writes this descriptor, and its reader
     * matches incoming fields against the same id.
     */
    public static final org.apache.thrift.protocol.TField EXTRAS_FIELD_DESC = new org.apache.thrift.protocol.TField("extras", org.apache.thrift.protocol.TType.LIST, (short) 1);
    /**
     * Null means unset; every reader and writer checks presence this way, so an empty list is
     * still sent and compared as present.
     */
    public List<MVTaxiOrderExtra> extras;
    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    /**
     * Keyed by libthrift's base scheme classes, which the nested scheme classes below extend. It
     * is filled in the static block, which runs after this initializer because static code runs in
     * textual order.
     */
    public static final HashMap<Class<? extends IScheme>, SchemeFactory> SCHEMES = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        EXTRAS((short) 1, "extras");
        /**
         * Filled once in the static block below from every constant, so findByName returns null
         * for any name other than extras.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
        private final short _thriftId;
        private final String _fieldName;

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            // Unknown ids, such as 2, fail here instead of returning null; the message text is
            // built by MessageFormatter.
            throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
        }

        public static _Fields findByThriftId(int fieldId) {
            // Only id 1 maps to a constant; any other id, including a negative one, yields null.
            if (fieldId != 1) {
                return null;
            } else {
                return EXTRAS;
            }
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }

        private _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }
    }

    public MVTaxiOrderConfig() {
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through this
     * struct.
     */
    public MVTaxiOrderConfig(List<MVTaxiOrderExtra> extras) {
        this();
        this.extras = extras;
    }

    public MVTaxiOrderConfig(MVTaxiOrderConfig other) {
        // An unset source leaves extras null here. A set one gets a fresh ArrayList of matching
        // size, with each element passed through MVTaxiOrderExtra's copy constructor, so adding to
        // or removing from either list afterwards does not affect the other.
        if (other.isSetExtras()) {
            List<MVTaxiOrderExtra> extrasCopy = new ArrayList<MVTaxiOrderExtra>(other.extras.size());
            for (MVTaxiOrderExtra other_element : other.extras) {
                extrasCopy.add(new MVTaxiOrderExtra(other_element));
            }
            extras = extrasCopy;
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVTaxiOrderConfig(this);
    }


    public final boolean isSetExtras() {
        return extras != null;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof MVTaxiOrderConfig) {
            return equals((MVTaxiOrderConfig) that);
        }
        return false;
    }

    public final boolean equals(MVTaxiOrderConfig that) {
        if (that == null) {
            return false;
        }
        boolean this_present_extras = isSetExtras();
        boolean that_present_extras = that.isSetExtras();
        // Both unset counts as equal, but one set and one unset does not, so null and an empty
        // list differ. When both are set, List.equals compares the elements one by one in order.
        if (this_present_extras || that_present_extras) {
            if (!(this_present_extras && that_present_extras)) {
                return false;
            }
            if (!extras.equals(that.extras)) {
                return false;
            }
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final int compareTo(Object other) {
        MVTaxiOrderConfig thatCast = (MVTaxiOrderConfig) other;
        // Objects of different runtime classes are ordered by class name, which can happen because
        // the class is not final. A null or non-MVTaxiOrderConfig argument fails the cast above.
        if (!getClass().equals( thatCast.getClass())) {
            return getClass().getName().compareTo(thatCast.getClass().getName());
        } else {
            int lastComparison = 0;
            // Boolean ordering puts an unset extras before a set one before any element is looked
            // at; for example, null against an empty list returns -1.
            lastComparison = Boolean.valueOf(isSetExtras()).compareTo(thatCast.isSetExtras());
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetExtras()) {
                // libthrift's list comparison checks sizes first and then elements in order, so a
                // shorter list sorts first whatever its contents.
                lastComparison = org.apache.thrift.TBaseHelper.compareTo(extras, thatCast.extras);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            return 0;
        }
    }


    @Override
    public final int hashCode() {
        HashCodeBuilder hcbuilder = new HashCodeBuilder(1);
        boolean present_extras = isSetExtras();
        // The presence flag goes in before the list, mirroring equals, so an unset list and an
        // empty list feed different inputs to the hash.
        hcbuilder.append(present_extras);
        if (present_extras) {
            hcbuilder.append(extras);
        }
        return hcbuilder.hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVTaxiOrderConfig(");
        sb.append("extras:");
        if (extras == null) {
            sb.append("null");
        } else {
            sb.append(extras);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
        // The protocol reports which scheme class it uses, and a new scheme object is made for
        // each call, so no scheme state is shared between reads.
        SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
        SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // TCompactProtocol reports the standard scheme, so Java serialization uses the
            // field-tagged format. A TException is wrapped in an IOException because readObject
            // may only throw IOException or ClassNotFoundException.
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
        // The byte arguments are libthrift's default requirement code and its LIST and STRUCT type
        // codes, describing a list of MVTaxiOrderExtra structs. The map is then made read-only and
        // registered globally under this class.
        tmpMap.put(_Fields.EXTRAS, new org.apache.thrift.meta_data.FieldMetaData("extras", (byte) 3, new org.apache.thrift.meta_data.ListMetaData((byte) 15, new org.apache.thrift.meta_data.StructMetaData((byte) 12, MVTaxiOrderExtra.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVTaxiOrderConfig.class, metaDataMap);
    }

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {

        @Override
        public final void read(org.apache.thrift.protocol.TProtocol iprot, TBase base) throws TException {
            MVTaxiOrderConfig struct = (MVTaxiOrderConfig) base;
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // The loop ends only on the STOP marker that the writer emits after its last
                // field; fields are handled in whatever order they arrive.
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
                    iprot.readStructEnd();
                    return;
                }

                // Unknown ids and a field 1 of an unexpected type are both skipped rather than
                // failing, so data from writers that send more fields still reads.
                if (schemeField.id != 1/* MVTaxiOrderConfig.EXTRAS_FIELD_DESC */) {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                } else if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                    {
                        TList list = iprot.readListBegin();
                        // The declared count sizes the list and drives the loop. A new list
                        // replaces any existing one, and if the field is absent, extras keeps its
                        // prior value.
                        struct.extras = new ArrayList<MVTaxiOrderExtra>(list.size);
                        for (int i = 0; i < list.size; i++) {
                            MVTaxiOrderExtra element = new MVTaxiOrderExtra();
                            element.read(iprot);
                            struct.extras.add(element);
                        }

                        iprot.readListEnd();
                    }
                } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        @Override
        public final void write(org.apache.thrift.protocol.TProtocol oprot, TBase base) throws TException {
            MVTaxiOrderConfig struct = (MVTaxiOrderConfig) base;
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // An unset list is omitted entirely, so a reader sees no field 1 and leaves its own
            // extras as it was.
            if (struct.extras != null) {
                oprot.writeFieldBegin(MVTaxiOrderConfig.EXTRAS_FIELD_DESC);
                {
                    // The header records STRUCT as the element type along with the current size;
                    // each element then writes itself through the same protocol.
                    oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, struct.extras.size()));
                    for (MVTaxiOrderExtra extra : struct.extras) {
                        extra.write(oprot);
                    }

                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    public static final class StandardSchemeFactory implements SchemeFactory {

        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }

    }

    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

        @Override
        public final void write(org.apache.thrift.protocol.TProtocol prot, TBase base) throws TException {
            MVTaxiOrderConfig struct = (MVTaxiOrderConfig) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetExtras()) {
                optionals.set(0);
            }
            // One presence bit, bit 0, is used for extras. The reader must ask for the same width
            // of 1, since tuple data carries no field ids or STOP marker.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetExtras()) {
                {
                    // Only the count comes before the elements here, with no element type, so both
                    // sides must agree on the layout beforehand.
                    oprot.writeI32(struct.extras.size());
                    for (MVTaxiOrderExtra extra : struct.extras) {
                        extra.write(oprot);
                    }

                }
            }
        }

        @Override
        public final void read(org.apache.thrift.protocol.TProtocol prot, TBase base) throws TException {
            MVTaxiOrderConfig struct = (MVTaxiOrderConfig) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // A clear bit leaves extras untouched. A set bit is followed by an i32 count and that
            // many elements, for example 2 and then two serialized MVTaxiOrderExtra values.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                {
                    int size = iprot.readI32();
                    struct.extras = new ArrayList<MVTaxiOrderExtra>(size);
                    for (int i = 0; i < size; i++) {
                        MVTaxiOrderExtra element = new MVTaxiOrderExtra();
                        element.read(iprot);
                        struct.extras.add(element);
                    }

                }
            }
        }

    }

    public static final class TupleSchemeFactory implements SchemeFactory {

        @Override
        public final IScheme getScheme() {
            return new TupleScheme();
        }

    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Generic access by _Fields constant is forwarded to StructFields, which gets the class for id
   * lookup and this instance for the other operations.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
