package com.telmezo.cytadex.protocol.directsales;

import hashing.HashCodeBuilder;

import app.support.MessageFormatter;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * The html creative of an ad banner (MVAdBannerCreative's one alternative). No file of the app reads a field of it, so it holds none and skips every field it is sent.
 */
public class MVAdBannerCreativeHtml implements TBase, java.io.Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("MVAdBannerCreativeHtml");

  public static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MVAdBannerCreativeHtmlStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MVAdBannerCreativeHtmlTupleSchemeFactory());
  }


  public enum _Fields implements TFieldIdEnum {
;

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        default:
          return null;
      }
    }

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

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MVAdBannerCreativeHtml.class, metaDataMap);
  }

  public MVAdBannerCreativeHtml() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVAdBannerCreativeHtml(MVAdBannerCreativeHtml other) {
  }

  public MVAdBannerCreativeHtml deepCopy() {
    return new MVAdBannerCreativeHtml(this);
  }

  public void clear() {
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields) field) {
    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields) field) {
    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields) field) {
    }
    throw new IllegalStateException();
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MVAdBannerCreativeHtml)
      return this.equals((MVAdBannerCreativeHtml) that);
    return false;
  }

  public boolean equals(MVAdBannerCreativeHtml that) {
    if (that == null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder(1);

    return builder.hash;
  }

  @Override
  public int compareTo(Object o) {
    MVAdBannerCreativeHtml other = (MVAdBannerCreativeHtml) o;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }


    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MVAdBannerCreativeHtml(");

    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
    // check for sub-struct validity
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MVAdBannerCreativeHtmlStandardSchemeFactory implements SchemeFactory {
    public MVAdBannerCreativeHtmlStandardScheme getScheme() {
      return new MVAdBannerCreativeHtmlStandardScheme();
    }
  }

  private static class MVAdBannerCreativeHtmlStandardScheme extends StandardScheme<MVAdBannerCreativeHtml> {

    public void read(TProtocol iprot, MVAdBannerCreativeHtml struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, MVAdBannerCreativeHtml struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MVAdBannerCreativeHtmlTupleSchemeFactory implements SchemeFactory {
    public MVAdBannerCreativeHtmlTupleScheme getScheme() {
      return new MVAdBannerCreativeHtmlTupleScheme();
    }
  }

  private static class MVAdBannerCreativeHtmlTupleScheme extends TupleScheme<MVAdBannerCreativeHtml> {

    @Override
    public void write(TProtocol prot, MVAdBannerCreativeHtml struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      oprot.writeBitSet(optionals, 0);
    }

    @Override
    public void read(TProtocol prot, MVAdBannerCreativeHtml struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(0);
    }
  }
}
