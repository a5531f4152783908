/*
 * Holds the result of a completed web step as a single optional nested MVLoginAccountInfo, and
 * moves it through Apache Thrift protocols. read and write look up a scheme factory in SCHEMES by
 * the protocol's scheme class: the standard scheme writes a tagged field, and the tuple scheme
 * writes a presence bit followed by the value. Java serialization goes through the Thrift compact
 * protocol. equals, hashCode and compareTo all look first at whether accountInfo is present and
 * only then at its value, so unset instances are equal to each other.
 */
package com.telmezo.cytadex.protocol.payments;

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
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * A response with no account info is simply one whose accountInfo is null, because no separate
 * presence flag exists.
 */
public class MVCompleteWebStepResponse
        implements TBase,
        Serializable,
        Cloneable,
        Comparable {
    /**
     * Header that the standard scheme writes before accountInfo: field id 1, type 12 (Thrift's
     * struct type) and the name "accountInfo".
     */
    public static final TField STRUCT_DESC = new TField("accountInfo", (byte) 12, (short) 1);
    /**
     * Filled by the static block before any read or write. A protocol whose scheme class is not
     * registered makes get return null, and the following getScheme call then throws
     * NullPointerException.
     */
    public static final HashMap SCHEMES = new HashMap();
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private _Fields[] optionals = {_Fields.ACCOUNT_INFO};
    /**
     * Null means unset; isSetAccountInfo only tests this reference, so assigning null here clears
     * the field.
     */
    public MVLoginAccountInfo accountInfo;

    public final boolean isSetAccountInfo() {
        return accountInfo != null;
    }

    public MVCompleteWebStepResponse() {}

    /**
     * Builds a new MVLoginAccountInfo through its copying constructor, so the copy does not hold
     * other's instance. A null other throws NullPointerException.
     */
    public MVCompleteWebStepResponse(MVCompleteWebStepResponse other)
    {
        if(other.isSetAccountInfo())
        {
            accountInfo = new MVLoginAccountInfo(other.accountInfo);
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVCompleteWebStepResponse(this);
    }

    /**
     * Java deserialization rebuilds the state by decoding Thrift compact bytes from the stream,
     * wrapping any TException in an IOException; it must match the protocol used by writeObject.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
            return;
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
            return;
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    // Reads through the scheme registered for the protocol's scheme type.
    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    // Writes through the scheme registered for the protocol's scheme type.
    @Override
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * The cast runs first, so an argument of another type throws ClassCastException. The
     * class-name comparison therefore only separates subclasses. An unset field sorts first: this
     * unset and other set gives Boolean false compared with true, which is -1.
     */
    @Override
    public final int compareTo(Object o) {
        MVCompleteWebStepResponse other = (MVCompleteWebStepResponse) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetAccountInfo()).compareTo(Boolean.valueOf(other.isSetAccountInfo()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAccountInfo()) {
            lastComparison = accountInfo.compareTo(other.accountInfo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Equal when both fields are unset, or both are set and the accountInfo values are equal; this
     * matches the presence-then-value order used in hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof MVCompleteWebStepResponse) {
            MVCompleteWebStepResponse other = (MVCompleteWebStepResponse) o;
            boolean thisPresent = isSetAccountInfo();
            boolean thatPresent = other.isSetAccountInfo();
            if (!thisPresent && !thatPresent
                    || thisPresent && thatPresent && accountInfo.equals(other.accountInfo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The presence flag is always appended, and the value only when present, so unset
        // instances all hash alike.
        HashCodeBuilder builder = new HashCodeBuilder(1);
        boolean present = isSetAccountInfo();
        builder.append(present);
        if (present) {
            builder.append(accountInfo);
        }
        return builder.total;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MVCompleteWebStepResponse(");
        // An unset field is left out entirely, which prints "MVCompleteWebStepResponse()".
        if (isSetAccountInfo()) {
            sb.append("accountInfo:");
            MVLoginAccountInfo accountInfo = this.accountInfo;
            if (accountInfo == null) {
                sb.append("null");
            } else {
                sb.append(accountInfo);
            }
        }
        return sb.append(")").toString();
    }

    static {
        // Both scheme factories must be registered before read or write is called, because those
        // methods look them up in SCHEMES on every call.
        SCHEMES.put(StandardScheme.class, new StandardSchemeFactory());
        SCHEMES.put(TupleScheme.class, new TupleSchemeFactory());
        Map m = new EnumMap(_Fields.class);
        m.put(_Fields.ACCOUNT_INFO,
                new FieldMetaData("accountInfo", (byte) 2, new StructMetaData((byte) 12, MVLoginAccountInfo.class)));
        metaDataMap = Collections.unmodifiableMap(m);
        // Registers the map with libthrift's global metadata registry under this class.
        FieldMetaData.addStructMetaDataMap(MVCompleteWebStepResponse.class, metaDataMap);
    }

    /**
     * Maps Thrift field ids and names to the single field this struct has.
     */
    public enum _Fields implements TFieldIdEnum {
        ACCOUNT_INFO((short) 1, "accountInfo");

        private static final Map byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Only id 1 resolves; every other id, including 0 and negatives, returns null.
         */
        public static _Fields findByThriftId(int fieldId) {
            if (fieldId != 1) {
                return null;
            }
            return ACCOUNT_INFO;
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException(MessageFormatter.concat(fieldId, "Field ", " doesn't exist!"));
            }
            return fields;
        }

        /**
         * Looks up the byName table filled by the static block below; an unknown or null name
         * returns null.
         */
        public static _Fields findByName(String name) {
            return (_Fields) byName.get(name);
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

        static {
            // Runs after the enum constants are built, so every constant is already available to
            // index by its field name.
            Iterator iterator = EnumSet.allOf(_Fields.class).iterator();
            while (iterator.hasNext()) {
                _Fields field = (_Fields) iterator.next();
                byName.put(field.getFieldName(), field);
            }
        }
    }

    /**
     * Each call returns a new scheme instance rather than sharing one.
     */
    public static final class StandardSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new ResponseStandardScheme();
        }
    }

    /**
     * Reads fields tagged with an id and a type until a stop field, so it tolerates fields it does
     * not recognise and fields sent in any order.
     */
    public static final class ResponseStandardScheme
            extends StandardScheme {
        @Override
        public final void read(TProtocol iprot, TBase base)
                throws TException {
            MVCompleteWebStepResponse struct = (MVCompleteWebStepResponse) base;
            iprot.readStructBegin();
            for (; ; ) {
                TField schemeField = iprot.readFieldBegin();
                // A stop field ends the struct.
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        // A field with id 1 but a type other than struct is skipped rather than
                        // rejected, which leaves accountInfo as it was.
                        if (schemeField.type == 12) {
                            // Replaces any value the struct held before, so reading into a reused
                            // instance overwrites the field.
                            struct.accountInfo = new MVLoginAccountInfo();
                            struct.accountInfo.read(iprot);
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

            // Validation runs only after the whole struct has been consumed, and only when the
            // field arrived.
            if (struct.accountInfo != null) {
                struct.accountInfo.validate();
            }
        }

        @Override
        public final void write(TProtocol oprot, TBase base)
                throws TException {
            MVCompleteWebStepResponse struct = (MVCompleteWebStepResponse) base;
            // Validating before writeStructBegin means that a failing value throws before any
            // bytes are written.
            if (struct.accountInfo != null) {
                struct.accountInfo.validate();
            }
            oprot.writeStructBegin(new org.apache.thrift.protocol.TStruct());
            if ((struct.accountInfo != null) && (struct.isSetAccountInfo())) {
                oprot.writeFieldBegin(MVCompleteWebStepResponse.STRUCT_DESC);
                struct.accountInfo.write(oprot);
                oprot.writeFieldEnd();
            }
            // The stop field is written even when the struct is empty, so an unset response
            // encodes as a struct containing only a stop marker.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    public static final class TupleSchemeFactory implements SchemeFactory {
        @Override
        public final IScheme getScheme() {
            return new ResponseTupleScheme();
        }
    }

    /**
     * Writes no field headers, so the writer and reader must agree on the bit layout and on the
     * field order.
     */
    public static final class ResponseTupleScheme
            extends TupleScheme {
        @Override
        public final void write(TProtocol prot, TBase base)
                throws TException {
            MVCompleteWebStepResponse struct = (MVCompleteWebStepResponse) base;
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // One bit per optional field, marking which are present.
            BitSet optionals = new BitSet();
            if (struct.isSetAccountInfo()) {
                optionals.set(0);
            }
            // Width 1 matches the single optional field; readBitSet(1) on the read side must use
            // the same width.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetAccountInfo()) {
                struct.accountInfo.write(oprot);
            }
        }

        @Override
        public final void read(TProtocol prot, TBase base)
                throws TException {
            MVCompleteWebStepResponse struct = (MVCompleteWebStepResponse) base;
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // When bit 0 is clear, accountInfo is not touched, so a reused instance keeps whatever
            // value it held before.
            BitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                struct.accountInfo = new MVLoginAccountInfo();
                struct.accountInfo.read(iprot);
            }
        }
    }

  // The rest of libthrift's TBase, which these structs had dropped; reads and writes go through the schemes.
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return com.telmezo.cytadex.protocol.StructFields.fieldForId(getClass(), fieldId); }
  /**
   * isSet, getFieldValue, setFieldValue and clear each pass this instance and the field to
   * StructFields, rather than going through the accessors defined above.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.isSet(this, field); }
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) { return com.telmezo.cytadex.protocol.StructFields.get(this, field); }
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) { com.telmezo.cytadex.protocol.StructFields.set(this, field, value); }
  public void clear() { com.telmezo.cytadex.protocol.StructFields.clear(this); }
}
