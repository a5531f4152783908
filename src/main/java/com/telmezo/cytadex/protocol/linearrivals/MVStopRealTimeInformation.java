/*
 * Holds a stop's real-time information as one list of congestion-status records and moves it
 * through Apache Thrift protocols. The list counts as set only when it is non-null; equality,
 * hashing, ordering, copying and both wire formats test that first. read and write choose a scheme
 * from the scheme class the protocol reports. The standard scheme writes a tagged list field and
 * skips unknown fields on read, while the tuple scheme writes a one-bit presence set, then a count
 * and the elements. Java serialization is routed through the compact protocol into the same read
 * and write path.
 */
package com.telmezo.cytadex.protocol.linearrivals;

import hashing.HashCodeBuilder;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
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

public class MVStopRealTimeInformation implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Type code 15 is Thrift's list type and 1 is the field id; the standard reader matches on
     * this same id and code.
     */
    public static final TField CONGESTION_STATUS_FIELD_DESC = new TField("congestionStatus", (byte)15, (short)1);

    /**
     * Null means unset; an empty list is still set and is written as a zero-length list rather
     * than left out.
     */
    public List<MVStopCongestionStatus> congestionStatus;

    public enum _Fields implements TFieldIdEnum {
        CONGESTION_STATUS((short)1, "congestionStatus");

        /**
         * Filled once by the static block from every constant, so findByName("congestionStatus")
         * finds the one field and any other name, including a different case, gives null.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Any id other than 1, for example 2, gives null rather than an exception.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return CONGESTION_STATUS;
                default:
                    return null;
            }
        }

        /**
         * For an unknown id such as 2 this throws IllegalArgumentException, with the message built
         * by MessageFormatter from the id.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            return fields;
        }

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

    public static final Map<_Fields, FieldMetaData> METADATA_MAP;

    // Keyed by the scheme class a protocol reports
    public static final HashMap SCHEME_FACTORIES = new HashMap();

    static {

        SCHEME_FACTORIES.put(StandardScheme.class, new MVStopRealTimeInformationStandardSchemeFactory());

        SCHEME_FACTORIES.put(TupleScheme.class, new MVStopRealTimeInformationTupleSchemeFactory());

        // Describes the field as a list whose elements are MVStopCongestionStatus structs; the map
        // is wrapped as unmodifiable before it is registered with FieldMetaData under this class.
        EnumMap metaDataMap = new EnumMap(_Fields.class);
        metaDataMap.put(_Fields.CONGESTION_STATUS, new FieldMetaData("congestionStatus", (byte)3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, MVStopCongestionStatus.class))));
        METADATA_MAP = Collections.unmodifiableMap(metaDataMap);

        FieldMetaData.addStructMetaDataMap(MVStopRealTimeInformation.class, METADATA_MAP);
    }

    public MVStopRealTimeInformation() { }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it show here;
     * passing null leaves the field unset.
     */
    public MVStopRealTimeInformation(List<MVStopCongestionStatus> congestionStatus) {
        this();
        this.congestionStatus = congestionStatus;
    }

    /**
     * Builds a new ArrayList of elements made by MVStopCongestionStatus's copying constructor, so
     * adding or removing entries in either list leaves the other alone; an unset source leaves
     * this copy unset.
     */
    public MVStopRealTimeInformation(MVStopRealTimeInformation other) {
        if (other.isSetCongestionStatus()) {
            List<MVStopCongestionStatus> copiedCongestionStatus = new ArrayList<MVStopCongestionStatus>(other.congestionStatus.size());
            for (MVStopCongestionStatus otherElement : other.congestionStatus) {
                copiedCongestionStatus.add(new MVStopCongestionStatus(otherElement));
            }
            this.congestionStatus = copiedCongestionStatus;
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVStopRealTimeInformation(this);
    }

    public final boolean isSetCongestionStatus() {
        return (this.congestionStatus != null);
    }

    @Override
    public final boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof MVStopRealTimeInformation)
            return isEqualTo((MVStopRealTimeInformation)that);
        return false;
    }

    /**
     * Both unset counts as equal and exactly one set as unequal, so an empty list never equals
     * null; when both are set, List.equals needs the same elements in the same order.
     */
    public final boolean isEqualTo(MVStopRealTimeInformation that) {
        if (that == null) {
            return false;
        }

        boolean this_present_congestionStatus = isSetCongestionStatus();
        boolean that_present_congestionStatus = that.isSetCongestionStatus();
        if (this_present_congestionStatus || that_present_congestionStatus) {
            if (!(this_present_congestionStatus && that_present_congestionStatus)) {
                return false;
            }

            if (!this.congestionStatus.equals(that.congestionStatus)) {
                return false;
            }

        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The presence flag goes in before the list, so the hash follows the same cases as
        // isEqualTo and an unset field hashes differently from an empty list.
        HashCodeBuilder builder = new HashCodeBuilder(1);

        boolean present_congestionStatus = isSetCongestionStatus();
        builder.appendBoolean(present_congestionStatus);
        if (present_congestionStatus) {
            builder.appendObject(this.congestionStatus);
        }
        return builder.hash;
    }

    @Override
    public final int compareTo(Object o) {
        // A non-MVStopRealTimeInformation argument throws ClassCastException here; objects of
        // different runtime classes are ordered by class name.
        MVStopRealTimeInformation other = (MVStopRealTimeInformation) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts false first, so an unset list sorts before a set one; only when
        // both are set does TBaseHelper compare the lists.
        lastComparison = Boolean.valueOf(isSetCongestionStatus()).compareTo(Boolean.valueOf(other.isSetCongestionStatus()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCongestionStatus()) {
            lastComparison = TBaseHelper.compareTo(this.congestionStatus, other.congestionStatus);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Only StandardScheme and TupleScheme have entries in SCHEME_FACTORIES, and each call gets a
     * new scheme object from the matching factory.
     */
    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVStopRealTimeInformation(");

        sb.append("congestionStatus:");
        if (this.congestionStatus == null) {
            sb.append("null");
        }
        else {
            sb.append(this.congestionStatus);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Java serialization writes the struct through TCompactProtocol over the object stream; that
     * protocol reports the standard scheme, so the tagged field format is used, and a TException
     * comes out as an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        }
        catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Decodes into this instance through the same compact protocol, mirroring writeObject.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        }
        catch (TException te) {
            throw new IOException(te);
        }
    }

    public static final class MVStopRealTimeInformationStandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVStopRealTimeInformationStandardScheme();
        }
    }

    public static final class MVStopRealTimeInformationStandardScheme extends StandardScheme {
        @Override
        public final void read(TProtocol iprot, TBase base) throws TException {
            MVStopRealTimeInformation struct = (MVStopRealTimeInformation) base;
            iprot.readStructBegin();

            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        // A field 1 with any other type, like any unknown id below, is skipped
                        // instead of failing the read.
                        if (schemeField.type == 15) {
                            TList list = iprot.readListBegin();
                            // The capacity comes from the size in the list header, and that many
                            // elements are then read in order.
                            struct.congestionStatus = new ArrayList<MVStopCongestionStatus>(list.size);
                            for (int i = 0; i < list.size; i++) {
                                MVStopCongestionStatus element = new MVStopCongestionStatus();
                                element.read(iprot);
                                struct.congestionStatus.add(element);
                            }
                            iprot.readListEnd();

                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;

                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Called after every field, including skipped ones, to keep the protocol's field
                // framing in step.
                iprot.readFieldEnd();
            }

            iprot.readStructEnd();
        }

        @Override
        public final void write(TProtocol oprot, TBase base) throws TException {
            MVStopRealTimeInformation struct = (MVStopRealTimeInformation) base;

            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // A null list writes no field at all, only the stop marker, which ends the reader's
            // loop.
            if (struct.congestionStatus != null) {
                oprot.writeFieldBegin(MVStopRealTimeInformation.CONGESTION_STATUS_FIELD_DESC);
                // Type code 12 marks struct elements; the header carries the current size so the
                // reader knows how many elements follow.
                oprot.writeListBegin(new TList((byte)12, struct.congestionStatus.size()));
                for (MVStopCongestionStatus status : struct.congestionStatus) {
                    status.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static final class MVStopRealTimeInformationTupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new MVStopRealTimeInformationTupleScheme();
        }
    }

    /**
     * Field ids and types are not written here, so writer and reader must agree on the field
     * layout; presence travels only in the leading bit set.
     */
    public static final class MVStopRealTimeInformationTupleScheme extends TupleScheme {
        @Override
        public final void write(TProtocol prot, TBase base) throws TException {
            MVStopRealTimeInformation struct = (MVStopRealTimeInformation) base;
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // One bit per optional field, written ahead of the values
            BitSet optionals = new BitSet();
            if (struct.isSetCongestionStatus()) {
                optionals.set(0);
            }
            // Width 1 covers the single field and must match the width passed to readBitSet on the
            // reading side.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetCongestionStatus()) {
                oprot.writeI32(struct.congestionStatus.size());
                for (MVStopCongestionStatus status : struct.congestionStatus) {
                    status.write(oprot);
                }
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base) throws TException {
            MVStopRealTimeInformation struct = (MVStopRealTimeInformation) base;
            TTupleProtocol iprot = (TTupleProtocol)prot;
            BitSet incoming = iprot.readBitSet(1);
            // A clear bit leaves the field as it was on the target object rather than setting it
            // to null.
            if (incoming.get(0)) {
                int count = iprot.readI32();
                // The count is read from the stream; a negative value makes the ArrayList
                // constructor throw IllegalArgumentException.
                struct.congestionStatus = new ArrayList<MVStopCongestionStatus>(count);
                for (int i = 0; i < count; i++) {
                    MVStopCongestionStatus element = new MVStopCongestionStatus();
                    element.read(iprot);
                    struct.congestionStatus.add(element);
                }
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These accessors hand this object and the field straight to StructFields; none of the methods
   * above call them, so serialization, equality and copying do not depend on them.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
