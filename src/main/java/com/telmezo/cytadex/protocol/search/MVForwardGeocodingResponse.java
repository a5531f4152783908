/*
 * Carries the result of a forward geocoding lookup as a Thrift struct with one field, location (id
 * 1), of type MVLatLon, which may be unset (null). Reads and writes pick a scheme by looking up
 * the protocol's scheme class in the static schemes map. The standard scheme writes tagged fields
 * ended by a stop marker, while the tuple scheme writes a one-bit presence mask and then the
 * value. Java serialization goes through the same read and write using the compact protocol.
 * Equality, hashing and ordering all treat an unset location as a state that two instances must
 * share to match.
 */
package com.telmezo.cytadex.protocol.search;

import com.telmezo.cytadex.protocol.common.MVLatLon;

import app.support.MessageFormatter;

import hashing.HashCodeBuilder;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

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
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;

public class MVForwardGeocodingResponse implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Field header for location: type 12 is Thrift's STRUCT type and 1 is its field id, which must
     * agree with _Fields.LOCATION and with the case 1 branch in StandardScheme.read.
     */
    public static final TField LOCATION_FIELD_DESC = new TField("location", (byte)12, (short)1);
    /**
     * Keyed by the scheme class a protocol reports, so read and write can find the matching
     * factory; filled once in the static block below.
     */
    public static final HashMap<Class<?>, SchemeFactory> schemes;
    /**
     * Null means unset; isSetLocation, equals, hashCode, compareTo and both schemes all test this
     * field for null.
     */
    public MVLatLon location;
    /**
     * Read-only field metadata, also registered globally with FieldMetaData under this class in
     * the static block.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    @Override
    public final TBase deepCopy() {
        return new MVForwardGeocodingResponse(this);
    }

    /**
     * Java deserialization hook: instead of default field reading, decodes the stream as Thrift
     * compact protocol, so it must mirror writeObject exactly.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            this.read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(objectInputStream)));
            return;
        }
        catch (TException tException) {
            // Wraps the Thrift failure so callers of Java serialization only see the IOException
            // they already handle.
            throw new IOException((Throwable)tException);
        }
    }

    /**
     * Java serialization hook that writes this struct with Thrift compact protocol over the object
     * stream instead of default field writing.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            this.write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(objectOutputStream)));
            return;
        }
        catch (TException tException) {
            throw new IOException((Throwable)tException);
        }
    }

    public final boolean isSetLocation() {
        return this.location != null;
    }

    @Override
    public final int compareTo(Object object) {
        // A non-response argument fails here with ClassCastException before any comparison is
        // made.
        MVForwardGeocodingResponse mVForwardGeocodingResponse = (MVForwardGeocodingResponse)object;
        // Different runtime classes, such as a subclass, are ordered by class name so that mixed
        // instances still sort consistently.
        if (!this.getClass().equals((Object)mVForwardGeocodingResponse.getClass())) {
            return this.getClass().getName().compareTo(mVForwardGeocodingResponse.getClass().getName());
        }
        // Orders an unset location before a set one: unset against set gives
        // Boolean.FALSE.compareTo(true), which is -1.
        int n = Boolean.valueOf(this.isSetLocation()).compareTo(mVForwardGeocodingResponse.isSetLocation());
        if (n != 0) {
            return n;
        }
        // Reached only when both are set or both are unset; when both are unset the instances
        // compare equal (0).
        if (this.isSetLocation() && (n = this.location.compareTo(mVForwardGeocodingResponse.location)) != 0) {
            return n;
        }
        return 0;
    }

    static {
        // Maps both library scheme classes to this type's factories, whose nested StandardScheme
        // and TupleScheme shadow the imported library classes of the same names.
        schemes = new HashMap<>();
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new MVForwardGeocodingResponseStandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new MVForwardGeocodingResponseTupleSchemeFactory());
        EnumMap<_Fields, FieldMetaData> enumMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Requirement type 3 is Thrift's DEFAULT requirement, so the field is neither required nor
        // optional in the schema.
        enumMap.put(_Fields.LOCATION, new FieldMetaData("location", (byte)3, new StructMetaData((byte) 12, MVLatLon.class)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(MVForwardGeocodingResponse.class, metaDataMap);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof MVForwardGeocodingResponse) {
            MVForwardGeocodingResponse mVForwardGeocodingResponse = (MVForwardGeocodingResponse)object;
            boolean bl = this.isSetLocation();
            boolean bl2 = mVForwardGeocodingResponse.isSetLocation();
            // Two instances with no location are equal; if only one has a location, control falls
            // through to false.
            if (!bl && !bl2) {
                return true;
            }
            // Delegates to MVLatLon.isEqualTo, so location equality is whatever that method
            // defines.
            if (bl && bl2 && this.location.isEqualTo(mVForwardGeocodingResponse.location)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(1);
        boolean bl = this.isSetLocation();
        // The set flag is mixed in first so an unset location hashes differently from a set one,
        // in line with equals.
        hashCodeBuilder.appendBoolean(bl);
        if (bl) {
            hashCodeBuilder.appendObject(this.location);
        }
        return hashCodeBuilder.hash;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("MVForwardGeocodingResponse(");
        stringBuilder.append("location:");
        // Prints the literal text null for an unset location instead of calling toString on it.
        if (this.location == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append((Object)this.location);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final void read(TProtocol tProtocol) throws TException {
        // Looks up the factory for the protocol's scheme class; a protocol whose scheme class is
        // not a key in the map gets null here and fails with NullPointerException.
        schemes.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }

    public MVForwardGeocodingResponse() {
    }

    /**
     * Stores the given reference as is, without copying it; passing null leaves location unset.
     */
    public MVForwardGeocodingResponse(MVLatLon mVLatLon) {
        this();
        this.location = mVLatLon;
    }

    /**
     * Deep copy used by deepCopy: a set location is duplicated through MVLatLon's copy
     * constructor, and an unset one stays null.
     */
    public MVForwardGeocodingResponse(MVForwardGeocodingResponse mVForwardGeocodingResponse) {
        if (mVForwardGeocodingResponse.isSetLocation()) {
            this.location = new MVLatLon(mVForwardGeocodingResponse.location);
        }
    }

    @Override
    public final void write(TProtocol tProtocol) throws TException {
        schemes.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }

    /**
     * Returns a new tuple scheme on every call and holds no state.
     */
    public static final class MVForwardGeocodingResponseTupleSchemeFactory
    implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new TupleScheme();
        }
    }

    /**
     * Returns a new standard scheme on every call and holds no state.
     */
    public static final class MVForwardGeocodingResponseStandardSchemeFactory
    implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new StandardScheme();
        }
    }

    public static enum _Fields implements TFieldIdEnum
    {
        LOCATION((short)1, "location");

        private static final Map<String, _Fields> byName;
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for any id other than 1, which lets callers skip unknown fields; use
         * findByThriftIdOrThrow to fail instead.
         */
        public static _Fields findByThriftId(int n) {
            switch (n) {
                case 1: {
                    return LOCATION;
                }
            }
            return null;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        public static _Fields findByName(String string) {
            return byName.get(string);
        }

        public static _Fields findByThriftIdOrThrow(int n) {
            _Fields _Fields2 = _Fields.findByThriftId(n);
            if (_Fields2 == null) {
                // Builds the error text from the requested id and the two text pieces given.
                throw new IllegalArgumentException(MessageFormatter.format(n, "Field ", " doesn't exist!"));
            }
            return _Fields2;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            // Runs after the enum constants exist, indexing each one by its field name for
            // findByName.
            byName = new HashMap<String, _Fields>();
            for (_Fields _Fields2 : EnumSet.allOf(_Fields.class)) {
                byName.put(_Fields2.getFieldName(), _Fields2);
            }
        }

        private _Fields(short s, String string2) {
            this._thriftId = s;
            this._fieldName = string2;
        }
    }

    public static final class TupleScheme
    extends org.apache.thrift.scheme.TupleScheme {
        @Override
        public final void read(TProtocol tProtocol, TBase base) throws TException {
            MVForwardGeocodingResponse mVForwardGeocodingResponse = (MVForwardGeocodingResponse)base;
            TTupleProtocol tupleProtocol = (TTupleProtocol)tProtocol;
            // Reads a one-bit presence mask; bit 0 set means a location follows, and otherwise the
            // existing location is left as it is.
            if (tupleProtocol.readBitSet(1).get(0)) {
                mVForwardGeocodingResponse.location = new MVLatLon();
                mVForwardGeocodingResponse.location.read(tupleProtocol);
            }
        }

        @Override
        public final void write(TProtocol tProtocol, TBase base) throws TException {
            MVForwardGeocodingResponse mVForwardGeocodingResponse = (MVForwardGeocodingResponse)base;
            TTupleProtocol tupleProtocol = (TTupleProtocol)tProtocol;
            // The tuple encoding has no field headers, so presence is sent as a bitset whose width
            // (1) must match the width that read expects.
            BitSet bitSet = new BitSet();
            if (mVForwardGeocodingResponse.isSetLocation()) {
                bitSet.set(0);
            }
            tupleProtocol.writeBitSet(bitSet, 1);
            // The value is written only after the mask, in the same order that read consumes it.
            if (mVForwardGeocodingResponse.isSetLocation()) {
                mVForwardGeocodingResponse.location.write(tupleProtocol);
            }
        }
    }

    public static final class StandardScheme
    extends org.apache.thrift.scheme.StandardScheme {
        @Override
        public final void read(TProtocol tProtocol, TBase base) throws TException {
            MVForwardGeocodingResponse mVForwardGeocodingResponse = (MVForwardGeocodingResponse)base;
            TField tField;
            tProtocol.readStructBegin();
            // Reads field headers until the stop marker, which has type 0.
            while ((tField = tProtocol.readFieldBegin()).type != 0) {
                switch (tField.id) {
                    case 1: {
                        // A field with id 1 but not of STRUCT type is skipped rather than
                        // rejected, so location keeps its previous value.
                        if (tField.type != 12) {
                            TProtocolUtil.skip(tProtocol, tField.type);
                            break;
                        }
                        mVForwardGeocodingResponse.location = new MVLatLon();
                        mVForwardGeocodingResponse.location.read(tProtocol);
                        break;
                    }
                    default: {
                        // Unknown field ids are skipped whole, so data carrying extra fields can
                        // still be read.
                        TProtocolUtil.skip(tProtocol, tField.type);
                    }
                }
                // Each field header read above must be closed before the next one is read,
                // including after a skip.
                tProtocol.readFieldEnd();
            }
            tProtocol.readStructEnd();
        }

        @Override
        public final void write(TProtocol tProtocol, TBase base) throws TException {
            MVForwardGeocodingResponse mVForwardGeocodingResponse = (MVForwardGeocodingResponse)base;
            tProtocol.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // An unset location is left out of the output, and read treats a missing field as
            // unset.
            if (mVForwardGeocodingResponse.location != null) {
                tProtocol.writeFieldBegin(LOCATION_FIELD_DESC);
                mVForwardGeocodingResponse.location.write(tProtocol);
                tProtocol.writeFieldEnd();
            }
            // Always ends with a stop marker, which the read loop relies on to end.
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * Delegates to the shared StructFields helper with this instance and the requested field, as the
   * other generic accessors below also do.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  /**
   * Delegates clearing to StructFields for this instance.
   */
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
