/*
 * Holds a Thrift union whose single alternative, field 1 "html", carries an MVAdBannerCreativeHtml
 * struct. Libthrift's TUnion base keeps the chosen field and its value in setField_ and value_ and
 * drives reading and writing. It calls back here for the field header, the type check and the
 * encoding of the value under each scheme. In the standard scheme a field header is followed by
 * the struct, while in the tuple scheme TUnion reads the field id itself and hands it to
 * tupleSchemeReadValue. Java serialization goes through the same Thrift read and write over the
 * compact protocol.
 */
package com.telmezo.cytadex.protocol.directsales;

import app.support.MessageFormatter;
import formatting.TypeMessageFormatter;
import hashing.HashCodeBuilder;
import app.support.MessageFormatter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TException;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.transport.TIOStreamTransport;

public class MVAdBannerCreative extends TUnion {
    public static final org.apache.thrift.protocol.TField htmlFieldDesc = new org.apache.thrift.protocol.TField("html", (byte)12, (short)1);
    /**
     * Registered with FieldMetaData in the static block so Thrift's metadata helpers can find this
     * union's field description by class; the map is wrapped so callers cannot change it.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        EnumMap enumMap = new EnumMap(_Fields.class);
        // Type 12 is Thrift's struct type code and requirement 3 is the default level, neither
        // required nor optional.
        enumMap.put((Object) _Fields.HTML, (Object) new FieldMetaData("html", (byte) 3, new StructMetaData((byte) 12, MVAdBannerCreativeHtml.class)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(MVAdBannerCreative.class, metaDataMap);
    }

    public MVAdBannerCreative() {
    }

    /**
     * Java deserialization decodes the stream as Thrift compact protocol, mirroring writeObject; a
     * TException surfaces as an IOException with the original as its cause.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    @Override
    public final void checkType(org.apache.thrift.TFieldIdEnum fieldId, Object obj) throws ClassCastException {
        switch ((_Fields) fieldId) {
            case HTML:
                if (obj instanceof MVAdBannerCreativeHtml) {
                    return;
                }
                throw new ClassCastException(TypeMessageFormatter.appendTypeName(obj, "Was expecting value of type MVAdBannerCreativeHtml for field 'html', but got "));
            default:
                throw new IllegalArgumentException(new StringBuilder().append("Unknown field id ").append(fieldId).toString());
        }
    }

    @Override
    public final TBase deepCopy() {
        return new MVAdBannerCreative(this);
    }

    @Override
    public final org.apache.thrift.TFieldIdEnum enumForId(short s) {
        return _Fields.findByThriftIdOrThrow(s);
    }

    @Override
    public final int compareTo(Object obj) {
        MVAdBannerCreative mVAdBannerCreative = (MVAdBannerCreative) obj;
        int compareTo = ((Comparable) getSetField()).compareTo((Comparable) mVAdBannerCreative.getSetField());
        return compareTo == 0 ? TBaseHelper.compareTo(getFieldValue(), mVAdBannerCreative.getFieldValue()) : compareTo;
    }

    @Override
    public final org.apache.thrift.protocol.TField getFieldDesc(org.apache.thrift.TFieldIdEnum fieldId) {
        switch ((_Fields) fieldId) {
            case HTML:
                return htmlFieldDesc;
            default:
                throw new IllegalArgumentException(new StringBuilder().append("Unknown field id ").append(fieldId).toString());
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MVAdBannerCreative) {
            MVAdBannerCreative other = (MVAdBannerCreative) obj;
            return getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
        }
        return false;
    }

    @Override
    public final Object standardSchemeReadValue(TProtocol tProtocol, org.apache.thrift.protocol.TField tField) throws TException {
        _Fields findByThriftId = _Fields.findByThriftId(tField.id);
        if (findByThriftId == null) {
            TProtocolUtil.skip(tProtocol, tField.type);
            return null;
        }
        switch (findByThriftId) {
            case HTML:
                if (tField.type == htmlFieldDesc.type) {
                    MVAdBannerCreativeHtml mVAdBannerCreativeHtml = new MVAdBannerCreativeHtml();
                    mVAdBannerCreativeHtml.read(tProtocol);
                    return mVAdBannerCreativeHtml;
                }
                TProtocolUtil.skip(tProtocol, tField.type);
                return null;
            default:
                throw new IllegalStateException(new StringBuilder().append("setField wasn't null, but didn't match any of the case statements!").toString());
        }
    }

    @Override
    public final void standardSchemeWriteValue(TProtocol tProtocol) throws TException {
        // Only the value is written here; TUnion has already written the header from getFieldDesc
        // and adds the field end and stop markers afterwards.
        switch ((_Fields) this.setField_) {
            case HTML:
                ((MVAdBannerCreativeHtml) this.value_).write(tProtocol);
                return;
            default:
                throw new IllegalStateException(new StringBuilder().append("Cannot write union with unknown field ").append(this.setField_).toString());
        }
    }

    @Override
    public final int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(1);
        builder.appendObject(getClass().getName());
        org.apache.thrift.TFieldIdEnum field = getSetField();
        if (field != null) {
            builder.appendShort(field.getThriftFieldId());
            Object value = getFieldValue();
            if (value instanceof TEnum) {
                builder.appendInt(((TEnum) getFieldValue()).getValue());
            } else {
                builder.appendObject(value);
            }
        }
        return builder.total;
    }

    @Override
    public final Object tupleSchemeReadValue(TProtocol tProtocol, short s) throws TException {
        _Fields findByThriftId = _Fields.findByThriftId(s);
        if (findByThriftId == null) {
            throw new TProtocolException(MessageFormatter.withNumber(s, "Couldn't find a field with field id "));
        }
        switch (findByThriftId) {
            case HTML:
                MVAdBannerCreativeHtml mVAdBannerCreativeHtml = new MVAdBannerCreativeHtml();
                mVAdBannerCreativeHtml.read(tProtocol);
                return mVAdBannerCreativeHtml;
            default:
                throw new IllegalStateException(new StringBuilder().append("setField wasn't null, but didn't match any of the case statements!").toString());
        }
    }

    @Override
    public final void tupleSchemeWriteValue(TProtocol tProtocol) throws TException {
        switch ((_Fields) this.setField_) {
            case HTML:
                ((MVAdBannerCreativeHtml) this.value_).write(tProtocol);
                return;
            default:
                throw new IllegalStateException(new StringBuilder().append("Cannot write union with unknown field ").append(this.setField_).toString());
        }
    }

    public final boolean isHtml() {
        return this.setField_ == _Fields.HTML;
    }

    /**
     * TUnion's constructor stores the pair through checkType, so a value that is not an
     * MVAdBannerCreativeHtml is rejected here.
     */
    public MVAdBannerCreative(_Fields _fields, Object value) {
        super(_fields, value);
    }

    /**
     * TUnion's copy constructor takes the other union's set field and a deep copy of its value;
     * deepCopy relies on this.
     */
    public MVAdBannerCreative(MVAdBannerCreative mVAdBannerCreative) {
        super(mVAdBannerCreative);
    }

    public static enum _Fields implements org.apache.thrift.TFieldIdEnum {
        HTML((short) 1, "html");

        private static final Map<String, _Fields> byName;
        private final String _fieldName;
        private final short _thriftId;

        private _Fields(short s, String str) {
            this._thriftId = s;
            this._fieldName = str;
        }

        public static _Fields findByName(String str) {
            return byName.get(str);
        }

        /**
         * Returns null for any id but 1; callers decide whether that means skip or throw.
         */
        public static _Fields findByThriftId(int i) {
            switch (i) {
                case 1:
                    return HTML;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int i) {
            _Fields findByThriftId = findByThriftId(i);
            if (findByThriftId != null) {
                return findByThriftId;
            }
            throw new IllegalArgumentException(MessageFormatter.wrapInt(i, "Field ", " doesn't exist!"));
        }

        public String getFieldName() {
            return this._fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        static {
            // Runs after the enum constants exist, so EnumSet.allOf sees HTML; findByName returns
            // null for any other name.
            byName = new HashMap();
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields _fields = (_Fields) it.next();
                byName.put(_fields.getFieldName(), _fields);
            }
        }
    }

  // The rest of libthrift's TUnion and TBase, which this union had dropped.
  protected org.apache.thrift.protocol.TStruct getStructDesc() { return new org.apache.thrift.protocol.TStruct("MVAdBannerCreative"); }
  /**
   * The int is narrowed to short before lookup, so 65537 becomes 1 and resolves to HTML, while 2
   * throws IllegalArgumentException.
   */
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId) { return enumForId((short) fieldId); }
}
