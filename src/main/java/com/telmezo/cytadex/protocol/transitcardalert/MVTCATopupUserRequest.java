/*
 * Defines a Thrift struct with no fields, so every instance carries the same empty payload.
 * Reading and writing use the protocol's scheme class as a key into the static schemes map. The
 * standard scheme writes only a stop marker and skips any incoming fields, and the tuple scheme
 * moves no bytes. Java serialization goes through the same write and read with the compact
 * protocol. Equality, hashing and ordering treat all instances alike, and the field enum and
 * metadata map are both empty.
 */
package com.telmezo.cytadex.protocol.transitcardalert;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;

import app.support.MessageFormatter;

public class MVTCATopupUserRequest implements org.apache.thrift.TBase, java.io.Serializable, Cloneable, Comparable {

    // This struct declares no fields, so the enum has no constants.
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {

        ;
        /**
         * Stays empty because the enum has no constants, so findByName returns null for every
         * name.
         */
        private static final Map<String,_Fields> byName = new HashMap();
        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
        }
        private final short _thriftId;
        private final String _fieldName;

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }
        public static _Fields findByName(String name) {
			return byName.get(name);
		}
        /**
         * With no case labels, every id, including one a peer sends, maps to null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                default:
                    return null;
            }
        }
        /**
         * Since findByThriftId never matches, this throws IllegalArgumentException for any id.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException(MessageFormatter.format(fieldId, "Field ", " doesn't exist!"));
            }
            return fields;
        }
        public String getFieldName() {
            return this._fieldName;
        }
        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }
    }

    public MVTCATopupUserRequest() {
    }

    /**
     * There is nothing to copy because the struct holds no state; deepCopy relies on this.
     */
    public MVTCATopupUserRequest(MVTCATopupUserRequest other) {
    }
    @Override
    public final TBase deepCopy() {
        // Returns a fresh instance which, having no fields, equals this one.
        return new MVTCATopupUserRequest(this);
    }

    @Override
    public final boolean equals(Object other) {
        // Any non-null instance of this class or a subclass equals any other, which agrees with
        // the constant hashCode below.
        if (other == null) return false;
        else if (!(other instanceof MVTCATopupUserRequest)) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        // Constant because all instances are equal, so any fixed value keeps hashCode consistent
        // with equals.
        return 17;
    }
    @Override
    public final int compareTo(Object obj) {
        // A null argument passes the cast and then fails with NullPointerException at getClass,
        // and a non-instance throws ClassCastException. Only differing runtime classes, such as a
        // subclass against this class, order by class name; otherwise the result is 0.
        MVTCATopupUserRequest o = (MVTCATopupUserRequest) obj;
		 if (!getClass().equals(o.getClass())) {
			return getClass().getName().compareTo(o.getClass().getName());
        }
		return 0;
    }
    /**
     * If the protocol reports a scheme class with no entry in schemes, get returns null and the
     * getScheme call on it throws NullPointerException.
     */
    @Override
    public final void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        ((org.apache.thrift.scheme.SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }
    @Override
    public final void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        ((org.apache.thrift.scheme.SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVTCATopupUserRequest()");
        return sb.toString();
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // Writes the compact Thrift encoding into the object stream and wraps a TException in
            // IOException, so callers see the stream's own exception type.
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // Must use the same compact protocol as writeObject so the bytes written there read
            // back.
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    // Scheme factories keyed by the scheme class a protocol asks for.
    public static final HashMap schemes = new HashMap<>();

    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    static {
        // The EnumMap gets no entries, so the metadata registered for this class is empty and,
        // once wrapped, cannot be changed.
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MVTCATopupUserRequest.class, metaDataMap);
    }

    public static final class StandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        @Override
        public final org.apache.thrift.scheme.IScheme getScheme() {
            return new MVTCATopupUserRequest.StandardScheme();
        }
    }

    public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme {
        // Reads the struct, skipping every field since none are declared.
        @Override
        public final void read(org.apache.thrift.protocol.TProtocol iprot, TBase base) throws org.apache.thrift.TException {
            MVTCATopupUserRequest struct = (MVTCATopupUserRequest) base;

            iprot.readStructBegin();
            while (true) {
                byte fieldType = iprot.readFieldBegin().type;
                // Type 0 is Thrift's STOP marker and ends the field list. Any other field is
                // skipped by its wire type, so data from a peer that sends fields is consumed and
                // dropped.
                if (fieldType == 0) {
                    break;
                }
                org.apache.thrift.protocol.TProtocolUtil.skip(iprot, fieldType);
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        // Writes an empty struct.
        @Override
        public final void write(org.apache.thrift.protocol.TProtocol oprot, TBase base) throws org.apache.thrift.TException {
            MVTCATopupUserRequest struct = (MVTCATopupUserRequest) base;

            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            // The stop marker on its own tells a reader that the struct has no fields.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    public static final class TupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        @Override
        public final org.apache.thrift.scheme.IScheme getScheme() {
            return new MVTCATopupUserRequest.TupleScheme();
        }
    }

    public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme {

        @Override
        public final void write(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
            MVTCATopupUserRequest struct = (MVTCATopupUserRequest) base;
            // The cast throws ClassCastException for a non-tuple protocol; after it nothing is
            // written, so the tuple form of this struct takes zero bytes.
            org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
        }

        @Override
        public final void read(org.apache.thrift.protocol.TProtocol prot, TBase base) throws org.apache.thrift.TException {
            MVTCATopupUserRequest struct = (MVTCATopupUserRequest) base;
            // Consumes no bytes, matching the empty tuple write above.
            org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
        }

    }

    static {
        // Class initialization finishes before any instance exists, so both factories are in the
        // map by the time read or write looks them up.
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new StandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new TupleSchemeFactory());
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * These accessors pass this instance and the given field to StructFields; no field of this
   * struct can be named, because _Fields has no constants.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
